/*
 * Marker type for feed ad data; it adds nothing to FeedAdResponse.
 */
package app.ad.feed;

import app.ads.feed.response.FeedAdResponse;

public class FeedAdData extends FeedAdResponse {
}
