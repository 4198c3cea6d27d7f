package app.ads.config.splash;

import app.sdk.ad.bridge.splash.BaseSplashAdResponse;

/**
 * Declares no members, so it behaves exactly like BaseSplashAdResponse.
 */
public class SplashAdConfig extends BaseSplashAdResponse {

}
