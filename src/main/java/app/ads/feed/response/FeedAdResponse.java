package app.ads.feed.response;

import app.core.ad.api.bridge.feed.BaseFeedAdResponse;

/**
 * Empty subclass that adds nothing to BaseFeedAdResponse.
 */
public class FeedAdResponse extends BaseFeedAdResponse {

}
