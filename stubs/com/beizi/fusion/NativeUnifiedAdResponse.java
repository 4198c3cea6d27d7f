package com.beizi.fusion;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Stand-in for the BeiZi ad SDK (not available here): one self-rendered native ad as the SDK hands
 * it to its load listener. Only the members the app reads are declared.
 */
public interface NativeUnifiedAdResponse {

    /**
     * The SDK's material type; 2 is video.
     */
    int getMaterialType();

    boolean isVideo();

    /**
     * The call-to-action text of the ad.
     */
    String getActionText();

    /**
     * The main image URL, or null.
     */
    String getImageUrl();

    /**
     * The further image URLs, or null.
     */
    List<String> getImgList();

    String getTitle();

    String getDescription();

    String getIconUrl();

    /**
     * The ad's price in cents per thousand impressions.
     */
    int getECPM();

    /**
     * The SDK's video view, or null when the ad has no video.
     */
    View getVideoView();

    /**
     * The SDK's container that the ad's views go into.
     */
    ViewGroup getViewContainer();

    /**
     * Registers the click views: a click on any of them is reported, and exposure once the
     * container is in a window.
     */
    void registerViewForInteraction(List<View> clickViews);
}
