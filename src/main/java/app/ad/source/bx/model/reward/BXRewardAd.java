package app.ad.source.bx.model.reward;

import app.ad.core.api.base.splash.BaseSplashAdResponse;

/**
 * A BX ad from a reward load.
 */
public class BXRewardAd extends BaseSplashAdResponse {
}
