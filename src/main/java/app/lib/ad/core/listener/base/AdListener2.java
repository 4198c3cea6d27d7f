package app.lib.ad.core.listener.base;

import java.util.List;

import app.ad.core.api.base.feed.BaseFeedAdResponse;

/**
 * Answer of an API ad source's banner, interstitial or native load (AdRequester): the ads its
 * server answered, or why there are none.
 */
public interface AdListener2 {
    void onError(int code, String message);

    void onAdLoaded(List<BaseFeedAdResponse> ads);
}
