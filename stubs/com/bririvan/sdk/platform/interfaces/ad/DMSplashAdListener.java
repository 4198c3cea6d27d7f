package com.bririvan.sdk.platform.interfaces.ad;

/**
 * Stand-in for the DM (Domob) ad SDK's splash template listener: the load's and the render's
 * outcomes.
 */
public interface DMSplashAdListener {
    void onLoadFail(int code, String msg);

    void onLoadSuccess(DMTemplateAd ad);

    void onRenderFail(int code, String msg);

    void onRenderSuccess(DMTemplateAd ad);
}
