package com.beizi.fusion;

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
}
