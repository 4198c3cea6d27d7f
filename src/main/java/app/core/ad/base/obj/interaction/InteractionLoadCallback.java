package app.core.ad.base.obj.interaction;

import app.ad.core.base.info.AdObject2;

/**
 * Receives one interstitial (insert) load: onAdLoaded with the ad the loader built, then onAdReady
 * once the ad can be shown; or onLoadFailed and reportError.
 */
public interface InteractionLoadCallback extends AdObject2 {

    void onAdReady(InterstitialAdBase<?> ad);
}
