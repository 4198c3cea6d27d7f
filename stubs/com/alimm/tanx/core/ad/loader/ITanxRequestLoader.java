package com.alimm.tanx.core.ad.loader;

import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;

import java.util.List;

/**
 * Stand-in for the Tanx (Alimama) ad SDK's request loader; only the feed request is declared.
 */
public interface ITanxRequestLoader {

    void request(TanxAdSlot slot, ITanxRequestListener<ITanxFeedAd> listener);

    /**
     * Tells the SDK the outcome of its ads' bids (set on each ad's bidding info); the listener
     * hears back the ads told.
     */
    default void biddingResult(List<?> ads, OnBiddingListener listener) {
        listener.onResult(ads);
    }

    interface OnBiddingListener {
        void onResult(List<?> ads);
    }

    /**
     * Answers a request: the ads, an error or a time-out.
     */
    interface ITanxRequestListener<T> {

        void onSuccess(List<T> ads);

        void onError(TanxError error);

        void onTimeOut();
    }
}
