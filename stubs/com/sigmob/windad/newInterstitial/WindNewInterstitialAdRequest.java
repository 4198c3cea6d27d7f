package com.sigmob.windad.newInterstitial;

import java.util.Map;

/**
 * Stand-in for the Sigmob ad SDK's WindNewInterstitialAdRequest: one interstitial request for a
 * placement id, with the user id, options and screen settings.
 */
public class WindNewInterstitialAdRequest {
    private final String placementId;
    private final String userId;
    private final Map<String, String> options;
    private boolean screenLockDisplayAd;
    private boolean keepOn;

    public WindNewInterstitialAdRequest(String placementId, String userId, Map<String, String> options) {
        this.placementId = placementId;
        this.userId = userId;
        this.options = options;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setEnableScreenLockDisPlayAd(boolean enable) {
        screenLockDisplayAd = enable;
    }

    public void setEnableKeepOn(boolean enable) {
        keepOn = enable;
    }
}
