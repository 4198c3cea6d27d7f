package com.alimm.tanx.core.ad.listener;

import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashExpressAd;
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

    /** A splash load: the loaded ads, an error or a time-out. */
    void loadSplashAd(TanxAdSlot slot, OnAdLoadListener<ITanxSplashExpressAd> listener, long timeoutMillis);

    interface OnAdLoadListener<T> {
        void onError(TanxError error);

        void onLoaded(List<T> ads);

        void onTimeOut();
    }

    interface OnRewardAdLoadListener<T> {
        void onRewardVideoCached(T ad);

        void onError(TanxError error);

        void onLoaded(List<T> ads);

        void onTimeOut();
    }
}
