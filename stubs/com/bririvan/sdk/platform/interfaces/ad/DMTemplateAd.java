package com.bririvan.sdk.platform.interfaces.ad;

import android.view.ViewGroup;

/**
 * Stand-in for the DM (Domob) ad SDK's DMTemplateAd: a loaded template ad that the SDK renders and
 * shows itself, told the outcome of its bid, and reporting its splash events to the listener.
 */
public interface DMTemplateAd {

    void startRender();

    void showSplashAd(ViewGroup container);

    void setSplashAdListener(SplashAdListener listener);

    /**
     * The ad won its bid at price (cents per thousand impressions).
     */
    void biddingSuccess(int price);

    /**
     * The ad lost its bid to price; reason is one of DMAdBiddingCode.
     */
    void biddingFailed(int price, int reason);

    void destroy();

    interface SplashAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(int type);
    }
}
