package app.lib.ad.core.listener.banner;

import java.util.List;

import app.ad.core.api.base.feed.BaseFeedAdResponse;

/**
 * Answer of an API ad source's draw load (AdRequester): the ads its server answered, or why
 * there are none.
 */
public interface BannerAdListener {
    void onError(int code, String message);

    void onLoadSuccess(List<BaseFeedAdResponse> ads);
}
