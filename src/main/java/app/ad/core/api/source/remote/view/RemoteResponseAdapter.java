package app.ad.core.api.source.remote.view;

import java.util.List;

import ad.response.AdAdapter;
import app.sdk.ads.api.loader.remote.feed.FeedAdResponse;

/**
 * Reads the iFlytek (kdxf) ad server's answer: success is code 0; its ads, or null when it has
 * none.
 */
public class RemoteResponseAdapter extends AdAdapter<FeedAdResponse, FeedAdResponse.FeedAdDetail> {
    @Override
    public Class<FeedAdResponse> getBeanClass() {
        return FeedAdResponse.class;
    }

    @Override
    public int getCode() {
        return bean.code;
    }

    @Override
    public List<FeedAdResponse.FeedAdDetail> getAds() {
        return bean.ads == null || bean.ads.isEmpty() ? null : bean.ads;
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
