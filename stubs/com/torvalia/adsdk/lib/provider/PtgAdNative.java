package com.torvalia.adsdk.lib.provider;

import com.torvalia.adsdk.lib.interf.PtgFeedAd;

/**
 * Stand-in for the ptg ad SDK's PtgAdNative: the listeners of its ad loads.
 */
public interface PtgAdNative {

    interface FeedAdListener {
        void onFeedAdLoad(PtgFeedAd ad);
    }
}
