package app.core.ad.base.response.callback;

import app.core.ad.base.response.AdInfo;

/**
 * A loader's answer: the loaded ad with the slot it answers.
 */
public class LoadedAd {
    private final AdInfo adInfo;

    public LoadedAd(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }
}
