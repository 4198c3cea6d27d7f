package com.alimm.tanx.core.ad.ad.feed;

import com.alimm.tanx.core.ad.bean.BidInfo;
import com.alimm.tanx.core.ad.view.TanxAdView;

/**
 * Stand-in for the Tanx (Alimama) ad SDK's loaded feed ad: its type (10 and 12 image, 11 and 13
 * video), its bid, and the binding of its container view.
 */
public interface ITanxFeedAd {

    int getAdType();

    BidInfo getBidInfo();

    /**
     * Binds the ad to its container: exposure is reported once the container is in a window, a
     * click when the container is clicked.
     */
    void bindFeedAdView(TanxAdView adView, OnFeedAdListener listener);

    /**
     * Events of a bound feed ad.
     */
    interface OnFeedAdListener {

        void onAdShow(ITanxFeedAd ad);

        void onClick(TanxAdView adView, ITanxFeedAd ad);
    }
}
