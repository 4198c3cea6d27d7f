/*
 * Adapts a parsed AdResponse to AdAdapter, taking the code, reason and success flag from the
 * inherited bean and handing on at most one ad.
 */
package ad.huawei;

import ad.response.AdAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdResponseAdapter extends AdAdapter<AdResponse, AdResponse.AdSlot2.AdContent> {
    @Override
    public Class<AdResponse> getBeanClass() {
        return AdResponse.class;
    }

    @Override
    public int getCode() {
        return bean.retcode;
    }

    // only the first content of the first slot is used
    @Override
    public List<AdResponse.AdSlot2.AdContent> getAds() {
        // Returns null rather than an empty list when multiAd or the first slot's content is null
        // or empty, so callers must check for null.
        List<AdResponse.AdSlot2.AdContent> ads = null;
        ArrayList<AdResponse.AdSlot2> multiAd = bean.multiAd;
        if(multiAd != null && bean.multiAd.size() > 0) {
            AdResponse.AdSlot2 slot2 = bean.multiAd.get(0);
            ArrayList<AdResponse.AdSlot2.AdContent> content = slot2.content;
            if(content != null && slot2.content.size() > 0) {
                ads = new ArrayList<>();
                ads.add(slot2.content.get(0));
            }
        }
        return ads;
    }

    @Override
    public String getReason() {
        return bean.reason;
    }

    @Override
    public boolean isSuccess() {
        // Any other retcode, including the default 0 when the key is missing, counts as failure.
        return bean.retcode == 200;
    }
}
