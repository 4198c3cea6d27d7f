package com.torvalia.adsdk.lib.model;

/**
 * Stand-in for the ptg ad SDK's AdEnhance model: the server's click-enhancement settings of an ad
 * (full-view click, hot area, shake), filled from JSON.
 */
public class AdEnhance {
    private boolean useEnhance;
    private boolean fClick;
    private boolean fullClick;
    private boolean showHotArea;
    private boolean showShake;
    private boolean enhanceShake;
    private int shakeStrength;
    private long shakeInterval;

    public boolean useEnhance() {
        return useEnhance;
    }

    public boolean isFClick() {
        return fClick;
    }

    public boolean isFullClick() {
        return fullClick;
    }

    public boolean isShowHotArea() {
        return showHotArea;
    }

    public boolean isShowShake() {
        return showShake;
    }

    public boolean isEnhanceShake() {
        return enhanceShake;
    }

    public int getShakeStrength() {
        return shakeStrength;
    }

    /** Milliseconds after the views are wired during which shakes are ignored. */
    public long getShakeInterval() {
        return shakeInterval;
    }
}
