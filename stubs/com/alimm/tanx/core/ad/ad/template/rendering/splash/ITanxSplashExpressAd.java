package com.alimm.tanx.core.ad.ad.template.rendering.splash;

import android.view.View;

import com.alimm.tanx.core.ad.bean.BidInfo;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;
import com.alimm.tanx.core.request.TanxError;

/**
 * Stand-in for the Tanx (Alimama) ad SDK's loaded splash ad: the SDK-rendered view, its bid and
 * bidding outcome, and its events.
 */
public interface ITanxSplashExpressAd {
    BidInfo getBidInfo();

    TanxBiddingInfo getBiddingInfo();

    void setBiddingResult(TanxBiddingInfo biddingInfo);

    View getAdView();

    void setOnSplashAdListener(OnSplashAdListener listener);

    interface OnSplashAdListener {
        void onAdRender(ITanxSplashExpressAd ad);

        void onAdShow();

        void onAdClicked();

        void onAdClosed();

        void onAdFinish();

        void onAdShake();

        void onShowError(TanxError error);
    }
}
