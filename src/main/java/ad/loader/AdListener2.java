package ad.loader;

import ad.loader.model.AdHolder;
import app.ad.core.api.base.feed.BaseFeedAdResponse;

import java.util.List;

/**
 * fetchAd calls exactly one of onLoaded and onLoadFail per request.
 */
public interface AdListener2 {

    /**
     * The API ad sources answer through onAdLoaded instead.
     */
    default void onLoaded(AdHolder holder) {
    }

    void onLoadFail(int code, String msg);

    /**
     * The ads an API ad source's banner, interstitial or native load got (AdRequester); fetchAd
     * does not call it.
     */
    default void onAdLoaded(List<BaseFeedAdResponse> ads) {
    }

}
