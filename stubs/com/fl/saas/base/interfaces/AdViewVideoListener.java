package com.fl.saas.base.interfaces;

import com.fl.saas.config.exception.YdError;

/**
 * Stand-in for the fl.saas (Yd / "ruhai") ad SDK's AdViewVideoListener: the load and playing
 * events of one reward video.
 */
public interface AdViewVideoListener {
    void onVideoPrepared();

    void onAdFailed(YdError error);

    void onAdClick(String url);

    void onAdShow();

    void onVideoReward(double amount);

    void onSkipVideo();

    void onVideoCompleted();

    void onAdClose();
}
