package com.maplehaze.adsdk.nativ;

/**
 * Stand-in for the Maplehaze ad SDK (not available here): one native ad as the SDK hands it to its
 * load listener. Only the members the app reads are declared.
 */
public interface NativeAdData {

    /**
     * 0 for an image ad, 1 for a video ad.
     */
    int getNativeType();

    /**
     * 0 opens a page, 1 downloads an app.
     */
    int getInteractType();

    /**
     * The SDK's call-to-action text, may be empty.
     */
    String getActionDescription();
}
