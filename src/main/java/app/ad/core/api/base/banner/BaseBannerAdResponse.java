package app.ad.core.api.base.banner;

import app.ad.core.api.base.feed.BaseFeedAdResponse;

/**
 * An API ad server's ad as a banner load hands it on; it is shown like every API ad (BaseFeedAdResponse).
 */
public class BaseBannerAdResponse extends BaseFeedAdResponse {
}
