package cn.evvitra.ad.inland.core.splash;

import cn.evvitra.ad.inland.core.config.EvvitraAdError;

/**
 * Stand-in for the evvitra ad SDK's splash listener: load, render and show outcomes, and the shown
 * ad's exposure, skip, click and close.
 */
public interface EvvitraSplashListener {
    void onAdLoadSuccess(double price);

    void onAdLoadFailure(EvvitraAdError error);

    void onAdRenderSuccess();

    void onAdRenderFailure(EvvitraAdError error);

    void onAdShowFailure(EvvitraAdError error);

    void onAdExposure();

    void onAdSkip();

    void onAdClick();

    void onAdClose();
}
