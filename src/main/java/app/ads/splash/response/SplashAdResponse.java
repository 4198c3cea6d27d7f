/*
 * Gives splash-style results their own concrete response type; every field and behaviour comes
 * from the base class.
 */
package app.ads.splash.response;

import app.ad.core.api.base.splash.BaseSplashAdResponse;

public class SplashAdResponse extends BaseSplashAdResponse {

}
