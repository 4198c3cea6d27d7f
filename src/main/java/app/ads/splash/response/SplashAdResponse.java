package app.ads.splash.response;

import app.core.ad.api.bridge.splash.BaseSplashAdResponse;

/**
 * Empty subclass that adds nothing to BaseSplashAdResponse.
 */
public class SplashAdResponse extends BaseSplashAdResponse {

}
