package cn.evvitra.ad.inland.core.interstitial;

import cn.evvitra.ad.inland.core.config.EvvitraAdError;

/**
 * Stand-in for the evvitra ad SDK's interstitial listener.
 */
public interface EvvitraInterstitialListener {
    void onAdLoadSuccess(double price);

    void onAdRenderSuccess();

    void onAdExposure();

    void onAdLoadFailure(EvvitraAdError error);

    void onAdRenderFailure(EvvitraAdError error);

    void onAdShowFailure(EvvitraAdError error);

    void onAdClick();

    void onAdClose();
}
