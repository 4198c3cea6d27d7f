package cn.evvitra.ad.inland.core.reward;

import cn.evvitra.ad.inland.core.config.EvvitraAdError;

/**
 * Stand-in for the evvitra ad SDK's EvvitraRewardVideoListener: the load, render and playing
 * events of one reward video.
 */
public interface EvvitraRewardVideoListener {
    void onVideoStart();

    void onVideoCompleted();

    void onAdLoadSuccess(double price);

    void onAdLoadFailure(EvvitraAdError error);

    void onAdRenderSuccess();

    void onAdRenderFailure(EvvitraAdError error);

    void onAdExposure();

    void onAdPlayFailure(EvvitraAdError error);

    void onAdShowFailure(EvvitraAdError error);

    void onAdClick();

    void onAdClose();

    void onAdReward();

    void onAdVideoSkip();
}
