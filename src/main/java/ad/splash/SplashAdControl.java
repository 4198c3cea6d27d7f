package ad.splash;

import app.ad.core.base.info.AdObject2;

/**
 * Lets an ad object react to exposure and close of a splash ad.
 */
public interface SplashAdControl extends AdObject2 {
    void onSplashExposure(SplashAd2 ad);

    void onSplashClose(SplashAd2 ad);
}
