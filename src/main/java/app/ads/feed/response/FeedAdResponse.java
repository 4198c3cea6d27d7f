/*
 * Gives feed ad results their own concrete response type, with nothing added to the inherited
 * base.
 */
package app.ads.feed.response;

import app.ad.core.api.base.feed.BaseFeedAdResponse;

public class FeedAdResponse extends BaseFeedAdResponse {

}
