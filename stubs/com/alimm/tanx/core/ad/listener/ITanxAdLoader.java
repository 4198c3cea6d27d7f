package com.alimm.tanx.core.ad.listener;

import com.alimm.tanx.core.ad.loader.ITanxRequestLoader;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;

import java.util.List;

/**
 * Stand-in for the Tanx (Alimama) ad SDK's rendering ad loader: reward video loads and their bid
 * outcomes.
 */
public interface ITanxAdLoader {

    <T> void loadRewardAd(TanxAdSlot slot, OnRewardAdLoadListener<T> listener, long timeoutMillis);

    /** Tells the SDK the outcome of its ads' bids; the listener hears back the ads told. */
    void biddingResult(List<?> ads, ITanxRequestLoader.OnBiddingListener listener);

    interface OnRewardAdLoadListener<T> {
        void onRewardVideoCached(T ad);

        void onError(TanxError error);

        void onLoaded(List<T> ads);

        void onTimeOut();
    }
}
