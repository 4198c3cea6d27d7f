package app.lib.ad.core.listener.launch;

import java.util.List;

import app.ad.core.api.base.feed.BaseFeedAdResponse;

/**
 * Answer of an API ad source's splash load (AdRequester): the ads its server answered, or why
 * there are none.
 */
public interface LaunchAdListener {
    void onError(int code, String message);

    void onAdLoaded(List<BaseFeedAdResponse> ads);
}
