package app.ad.source.bx.model.splash;

import app.ad.core.api.base.splash.BaseSplashAdResponse;

/**
 * A BX ad from a splash load.
 */
public class BXSplashAd extends BaseSplashAdResponse {
}
