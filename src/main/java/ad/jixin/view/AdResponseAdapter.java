/*
 * Exposes a parsed AdResponse to its base adapter: success means statusCode 0, the reason is the
 * reply's msg, and at most one ad is handed out.
 */
package ad.jixin.view;

import ad.response.AdAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdResponseAdapter extends AdAdapter<AdResponse, AdResponse.ResponseData.AdGroup.AdItem> {
    @Override
    public Class<AdResponse> getBeanClass() {
        return AdResponse.class;
    }

    @Override
    public int getCode() {
        return bean.statusCode;
    }

    /**
     * Returns null, not an empty list, when data, groups or the first group's ads are missing or
     * empty; otherwise it returns a new one-element list.
     */
    @Override
    public List<AdResponse.ResponseData.AdGroup.AdItem> getAds() {
        List<AdResponse.ResponseData.AdGroup.AdItem> data = null;
        // only the first ad of the first group is used
        if (bean.data != null && bean.data.groups != null && bean.data.groups.size() > 0) {
            AdResponse.ResponseData.AdGroup group = bean.data.groups.get(0);
            if (group.ads != null && group.ads.size() > 0) {
                data = new ArrayList<>();
                data.add(group.ads.get(0));
            }
        }
        return data;
    }

    @Override
    public String getReason() {
        return bean.message;
    }

    @Override
    public boolean isSuccess() {
        return bean.statusCode == 0;
    }
}
