package app.ads.config.base;

import app.sdk.ad.bridge.interstitial.BaseInterstitialAdResponse;

/**
 * Declares no members, so it behaves exactly like BaseInterstitialAdResponse.
 */
public class BaseAdConfig extends BaseInterstitialAdResponse {

}
