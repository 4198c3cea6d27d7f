/*
 * Adds nothing to BaseFeedAdResponse; RemoteAdLoader.loadSplash parses its results into it.
 */
package app.ad.core.api.source.jixin.view.feed;

import app.ad.core.api.base.feed.BaseFeedAdResponse;

public class InterstitialAd extends BaseFeedAdResponse {
}
