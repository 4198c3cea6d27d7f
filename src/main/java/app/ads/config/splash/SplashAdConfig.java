/*
 * Empty splash-response subtype; AdInfoProvider.loadReward parses its results as this type.
 */
package app.ads.config.splash;

import app.ad.core.api.base.splash.BaseSplashAdResponse;

public class SplashAdConfig extends BaseSplashAdResponse {

}
