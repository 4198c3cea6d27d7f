package com.heytap.msp.mobad.api.listener;

/**
 * Stand-in for the OPPO (heytap) ad SDK's IRewardVideoAdListener: the load result and the playing
 * events of one reward video.
 */
public interface IRewardVideoAdListener {
    void onAdSuccess();

    void onAdFailed(String msg);

    void onAdFailed(int code, String msg);

    void onAdClick(long position);

    void onVideoPlayStart();

    void onVideoPlayComplete();

    void onVideoPlayError(String msg);

    void onVideoPlayClose(long position);

    void onLandingPageOpen();

    void onLandingPageClose();

    void onReward(Object... objects);
}
