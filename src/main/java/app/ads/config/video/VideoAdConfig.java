/*
 * Empty feed-response subtype; AdInfoProvider.loadSplash parses its results as this type.
 */
package app.ads.config.video;

import app.ad.core.api.base.feed.BaseFeedAdResponse;

public class VideoAdConfig extends BaseFeedAdResponse {

}
