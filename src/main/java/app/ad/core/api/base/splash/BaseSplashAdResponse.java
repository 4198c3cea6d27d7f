package app.ad.core.api.base.splash;

import app.ad.core.api.base.feed.BaseFeedAdResponse;

/**
 * An API ad server's ad as a splash load hands it on; it is shown like every API ad (BaseFeedAdResponse).
 */
public class BaseSplashAdResponse extends BaseFeedAdResponse {
}
