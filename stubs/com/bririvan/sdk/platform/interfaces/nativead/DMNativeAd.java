package com.bririvan.sdk.platform.interfaces.nativead;

/**
 * Stand-in for the DM (Domob) ad SDK (not available here): one loaded native ad. Only the members
 * the app calls are declared.
 */
public interface DMNativeAd {

    /**
     * The ad's material (type, action).
     */
    DMFeedMaterial getNativeResponse();
}
