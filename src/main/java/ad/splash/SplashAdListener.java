package ad.splash;

import app.ad.core.base.info.common.AdInteractionListener;
import app.ad.core.api.base.feed.BaseFeedAdResponse;

import java.util.List;

/**
 * Splash callbacks use this type; it adds to AdInteractionListener only the answer of an API
 * source's reward load.
 */
public interface SplashAdListener extends AdInteractionListener {

    /**
     * The ads an API ad source's reward load got (AdRequester.loadReward answers through this
     * type); a shown splash ad does not call it.
     */
    default void onAdLoaded(List<BaseFeedAdResponse> ads) {
    }
}
