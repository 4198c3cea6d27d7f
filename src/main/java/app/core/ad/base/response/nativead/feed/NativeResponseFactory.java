package app.core.ad.base.response.nativead.feed;

import app.core.ad.base.response.callback.LoadedAd;

/**
 * Wraps a loader's answer as a pooled response.
 */
public class NativeResponseFactory {
    public NativeAdResponse wrap(LoadedAd loaded) {
        return new NativeAdResponse(loaded.getAdInfo());
    }
}
