package com.bririvan.sdk.platform.interfaces.nativead;

import java.util.List;

/**
 * Stand-in for the DM (Domob) ad SDK (not available here): the material of one native feed ad.
 * Only the members the app reads are declared.
 */
public interface DMFeedMaterial {

    /**
     * The SDK's material type (4 is the video kind, see DomobNativeUtils).
     */
    int getMaterialType();

    /**
     * The SDK's action type (2, 3 and 4 are the kinds DomobNativeUtils maps).
     */
    int getAdActionType();

    int getWidth();

    int getHeight();

    String getTitle();

    String getDesc();

    String getAdWords();

    String getAdLogoUrl();

    List<String> getImgUrlList();

    String getAppName();

    String getAppDeveloper();

    String getAppVersion();

    String getAppPackageName();

    String getAppPermissionUrl();

    String getAppPrivacyUrl();

    String getAppIntroductionUrl();

    long getAppSize();
}
