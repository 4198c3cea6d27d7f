package com.kwad.sdk.api.model;

/**
 * Stand-in for the Kuaishou (KS) ad SDK's native request extras (live status and style, shake).
 */
public class NativeAdExtraData {

    private int showLiveStatus;
    private int showLiveStyle;
    private boolean enableShake;

    public void setShowLiveStatus(int status) {
        showLiveStatus = status;
    }

    public void setShowLiveStyle(int style) {
        showLiveStyle = style;
    }

    public void setEnableShake(boolean enable) {
        enableShake = enable;
    }

    public boolean isEnableShake() {
        return enableShake;
    }
}
