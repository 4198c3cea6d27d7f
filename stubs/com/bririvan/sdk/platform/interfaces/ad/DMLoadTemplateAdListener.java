package com.bririvan.sdk.platform.interfaces.ad;

/**
 * Stand-in for the DM (Domob) ad SDK's template ad load listener.
 */
public interface DMLoadTemplateAdListener {
    void onSuccess(DMTemplateAd ad);

    void onFailed(int errorCode, String msg);
}
