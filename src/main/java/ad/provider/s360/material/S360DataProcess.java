/*
 * Adapts a parsed S360AdResponse to the AdAdapter contract: it names the class to parse into,
 * reports the reply code and message, decides success, and hands out at most one ad item.
 */
package ad.provider.s360.material;

import ad.response.AdAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads S360AdResponse fields. Every method expects bean to be set.
 */
public class S360DataProcess extends AdAdapter<S360AdResponse, S360AdResponse.AdItem> {

    @Override
    public Class<S360AdResponse> getBeanClass() {
        return S360AdResponse.class;
    }

    @Override
    public int getCode() {
        return bean.code;
    }

    /**
     * Builds a new one-element list with the first ad of the first group; returns null, not an
     * empty list, when data, groups or that group's ads are missing or empty.
     */
    @Override
    public List<S360AdResponse.AdItem> getAds() {
        // 返回第一条广告
        if (bean.data != null && bean.data.groups != null && bean.data.groups.size() > 0) {
            S360AdResponse.AdGroup group = bean.data.groups.get(0);
            if (group != null && group.ads != null && group.ads.size() > 0) {
                List<S360AdResponse.AdItem> items = new ArrayList<>();
                items.add(group.ads.get(0));
                return items;
            }
        }
        return null;
    }

    @Override
    public String getReason() {
        return bean.message;
    }

    @Override
    public boolean isSuccess() {
        return bean.code == 0;
    }
}
