package com.torvalia.adsdk.lib.model;

/**
 * Stand-in for the ptg ad SDK's InterstitialConfig: screenType 0 portrait, 1 landscape.
 */
public class InterstitialConfig {
    private int screenType;

    public InterstitialConfig(int screenType) {
        this.screenType = screenType;
    }

    public int getScreenType() {
        return screenType;
    }
}
