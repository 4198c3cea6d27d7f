package app.ad.source.bx.model.feed;

import app.ad.core.api.base.feed.BaseFeedAdResponse;

/**
 * A BX ad from a native, banner or interstitial load.
 */
public class BXFeedAd extends BaseFeedAdResponse {
}
