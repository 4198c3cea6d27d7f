package com.torvalia.adsdk.lib.provider;

import com.torvalia.adsdk.lib.interf.PtgFeedAd;
import com.torvalia.adsdk.lib.interf.PtgInteractionAd;
import com.torvalia.adsdk.lib.interf.PtgRewardVideoAd;
import com.torvalia.adsdk.lib.interf.PtgSplashAd;
import com.torvalia.adsdk.lib.model.AdError;

/**
 * Stand-in for the ptg ad SDK's PtgAdNative: the listeners of its ad loads.
 */
public interface PtgAdNative {

    interface FeedAdListener {
        void onFeedAdLoad(PtgFeedAd ad);
    }

    interface SplashAdListener {
        void onError(AdError error);

        void onTimeout();

        void onSplashAdLoad(PtgSplashAd ad);
    }

    interface RewardVideoAdListener {
        void onRewardVideoAdLoad(PtgRewardVideoAd ad);

        void onError(AdError error);
    }

    interface InteractionExpressAdListener {
        void onInteractionAdLoad(PtgInteractionAd ad);

        void onError(AdError error);
    }
}
