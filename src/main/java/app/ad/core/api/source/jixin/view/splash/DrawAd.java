/*
 * Adds nothing to BaseSplashAdResponse; RemoteAdLoader.loadReward parses its results into it.
 */
package app.ad.core.api.source.jixin.view.splash;

import app.ad.core.api.base.splash.BaseSplashAdResponse;

public class DrawAd extends BaseSplashAdResponse {
}
