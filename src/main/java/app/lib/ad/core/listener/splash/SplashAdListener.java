package app.lib.ad.core.listener.splash;

import java.util.List;

import app.ad.core.api.base.feed.BaseFeedAdResponse;

/**
 * Answer of an API ad source's reward load (AdRequester): the ads its server answered, or why
 * there are none.
 */
public interface SplashAdListener {
    void onError(int code, String message);

    void onAdLoaded(List<BaseFeedAdResponse> ads);
}
