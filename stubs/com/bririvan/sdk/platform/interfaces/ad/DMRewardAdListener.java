package com.bririvan.sdk.platform.interfaces.ad;

/**
 * Stand-in for the DM (Domob) ad SDK's DMRewardAdListener: the load and render results of a reward
 * video template ad.
 */
public interface DMRewardAdListener {
    void onLoadFail(int code, String msg);

    void onLoadSuccess(DMTemplateAd ad);

    void onRenderFail(int code, String msg);

    void onRenderSuccess(DMTemplateAd ad);
}
