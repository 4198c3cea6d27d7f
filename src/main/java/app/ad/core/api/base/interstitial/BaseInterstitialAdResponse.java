package app.ad.core.api.base.interstitial;

import app.ad.core.api.base.feed.BaseFeedAdResponse;

/**
 * An API ad server's ad as a interstitial load hands it on; it is shown like every API ad (BaseFeedAdResponse).
 */
public class BaseInterstitialAdResponse extends BaseFeedAdResponse {
}
