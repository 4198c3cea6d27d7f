package app.ads.sdk.core.loader.api.lx;

import app.ads.sdk.core.model.ResponseHolder;

import java.util.ArrayList;
import java.util.List;

public class AdResponseHolder extends ResponseHolder<AdResponse, AdResponse.AdItem> {
    @Override
    public int getCode() {
        // Assumes response is already set; a null response throws here and in isSuccess.
        return response.returnCode;
    }

    @Override
    public boolean isSuccess() {
        return response.returnCode == 0;
    }

    @Override
    public List<AdResponse.AdItem> getAdList() {
        // Only the first ad is returned, even when the server sends several. A null return, not an
        // empty list, means no ad.
        if (response.ads != null && response.ads.size() > 0) {
            List<AdResponse.AdItem> res = new ArrayList<>();
            res.add(response.ads.get(0));
            return res;
        }
        return null;
    }

    @Override
    public String getMessage() {
        return response.message;
    }

    @Override
    public Class<AdResponse> getResponseClass() {
        return AdResponse.class;
    }
}
