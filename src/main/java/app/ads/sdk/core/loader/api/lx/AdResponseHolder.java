/*
 * Adapts a parsed AdResponse to the generic adapter. The code and reason come from ret and msg,
 * and success means ret is zero. getAds wraps only the first ad in a new list.
 */
package app.ads.sdk.core.loader.api.lx;

import ad.response.AdAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdResponseHolder extends AdAdapter<AdResponse, AdResponse.AdItem> {
    @Override
    public int getCode() {
        return bean.returnCode;
    }

    @Override
    public boolean isSuccess() {
        return bean.returnCode == 0;
    }

    @Override
    public List<AdResponse.AdItem> getAds() {
        // Returns null, not an empty list, when ads is missing or empty.
        if (bean.ads != null && bean.ads.size() > 0) {
            List<AdResponse.AdItem> res = new ArrayList<>();
            res.add(bean.ads.get(0));
            return res;
        }
        return null;
    }

    @Override
    public String getReason() {
        return bean.message;
    }

    @Override
    public Class<AdResponse> getBeanClass() {
        return AdResponse.class;
    }
}
