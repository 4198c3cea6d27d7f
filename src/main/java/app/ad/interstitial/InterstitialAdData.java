/*
 * Marker type for interstitial ad data; it adds nothing to BaseSplashAdResponse.
 */
package app.ad.interstitial;

import app.ad.core.api.base.splash.BaseSplashAdResponse;

public class InterstitialAdData extends BaseSplashAdResponse {
}
