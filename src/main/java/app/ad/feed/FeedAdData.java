package app.ad.feed;

import app.ad.mediation.core.bridge.feed.FeedAdResponse;

/**
 * Feed ad result type; adds no members to FeedAdResponse.
 */
public class FeedAdData extends FeedAdResponse {
}
