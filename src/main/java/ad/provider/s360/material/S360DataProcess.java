package ad.provider.s360.material;

import app.ad.core.model.AdDataProcess;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads S360AdResponse fields. Every method expects response to be set.
 */
public class S360DataProcess extends AdDataProcess<S360AdResponse, S360AdResponse.AdItem> {

    @Override
    public Class<S360AdResponse> getResponseClass() {
        return S360AdResponse.class;
    }

    @Override
    public int getCode() {
        return response.code;
    }

    /**
     * Returns at most one ad: the first ad of the first group. Two groups of three ads each give a
     * list holding groups[0].ads[0] only. If nothing is found, it returns null, not an empty list.
     * A null first group also gives null, even when later groups have ads.
     */
    @Override
    public List<S360AdResponse.AdItem> getAdItems() {
        // 返回第一条广告
        if (response.data != null && response.data.groups != null && response.data.groups.size() > 0) {
            S360AdResponse.AdGroup group = response.data.groups.get(0);
            if (group != null && group.ads != null && group.ads.size() > 0) {
                List<S360AdResponse.AdItem> items = new ArrayList<>();
                items.add(group.ads.get(0));
                return items;
            }
        }
        return null;
    }

    @Override
    public String getMessage() {
        return response.message;
    }

    @Override
    public boolean isSuccess() {
        return response.code == 0;
    }
}
