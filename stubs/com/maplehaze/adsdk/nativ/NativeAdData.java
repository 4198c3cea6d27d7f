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

    String getTitle();

    String getDescription();

    String getIconUrl();

    /**
     * The ad's image URLs; empty when it has none.
     */
    java.util.List<String> getImgList();

    /**
     * The ad's price in cents per thousand impressions.
     */
    int getEcpm();

    /**
     * The app showed the ad in view: the SDK counts the exposure once.
     */
    void onExposed(android.view.View view);

    /**
     * The app's view of the ad was clicked: the SDK counts the click.
     */
    void onClicked(android.view.View view);
}
