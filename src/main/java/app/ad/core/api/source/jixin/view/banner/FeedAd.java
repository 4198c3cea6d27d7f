/*
 * Adds nothing to BaseBannerAdResponse; RemoteAdLoader.loadDraw parses its results into it.
 */
package app.ad.core.api.source.jixin.view.banner;

import app.ad.core.api.base.banner.BaseBannerAdResponse;

public class FeedAd extends BaseBannerAdResponse {
}
