package com.fl.saas.base.interfaces;

import com.fl.saas.config.exception.YdError;

/**
 * Stand-in for the fl.saas (Yd / "ruhai") ad SDK's interstitial listener.
 */
public interface AdViewInterstitialListener {
    void onAdReady();

    void onAdFailed(YdError error);

    void onAdClick(String url);

    void onAdDisplay();

    void onAdClosed();
}
