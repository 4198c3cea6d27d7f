package app.ads.config.video;

import app.sdk.ad.bridge.feed.BaseFeedAdResponse;

/**
 * Declares no members, so it behaves exactly like BaseFeedAdResponse.
 */
public class VideoAdConfig extends BaseFeedAdResponse {

}
