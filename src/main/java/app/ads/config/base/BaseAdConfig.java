/*
 * Empty interstitial-response subtype; banner, interstitial and native loads parse results into
 * it.
 */
package app.ads.config.base;

import app.ad.core.api.base.interstitial.BaseInterstitialAdResponse;

public class BaseAdConfig extends BaseInterstitialAdResponse {

}
