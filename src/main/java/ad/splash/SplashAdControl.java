package ad.splash;

import app.ad.core.base.info.AdObject2;

/**
 * Receives one splash load: onAdLoaded with the ad, onAdReady once its view is rendered (some
 * networks render in the same step and report both), or onLoadFailed and reportError; then lets
 * the ad object react to exposure and close of the splash ad it showed.
 */
public interface SplashAdControl extends AdObject2 {
    void onAdReady(SplashAd2 ad);

    void onSplashExposure(SplashAd2 ad);

    void onSplashClose(SplashAd2 ad);
}
