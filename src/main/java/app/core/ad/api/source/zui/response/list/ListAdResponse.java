package app.core.ad.api.source.zui.response.list;

import app.ad.core.api.base.feed.BaseFeedAdResponse;

/**
 * A Zui (lx) ad as the source's banner, interstitial and native loads hand it on; it is shown like
 * every API ad (BaseFeedAdResponse).
 */
public class ListAdResponse extends BaseFeedAdResponse {
}
