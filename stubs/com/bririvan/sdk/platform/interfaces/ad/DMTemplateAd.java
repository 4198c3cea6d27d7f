package com.bririvan.sdk.platform.interfaces.ad;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

/**
 * Stand-in for the DM (Domob) ad SDK's DMTemplateAd: a loaded template ad that the SDK renders and
 * shows itself, told the outcome of its bid, and reporting its splash or reward video events to its
 * listener.
 */
public interface DMTemplateAd {

    void startRender();

    void showSplashAd(ViewGroup container);

    void setSplashAdListener(SplashAdListener listener);

    /**
     * The ad won its bid at price (cents per thousand impressions).
     */
    void biddingSuccess(long price);

    /**
     * The ad lost its bid to price; reason is one of DMAdBiddingCode.
     */
    void biddingFailed(long price, int reason);

    void destroy();

    /** The ad's bid price (cents per thousand impressions). */
    long getBidPrice();

    /** Whether the ad is rendered and can show. */
    boolean isReady();

    void setRewardAdListener(RewardAdListener listener);

    void showRewardVideoAd(Activity activity);

    /**
     * Interstitial ads report their render and show events here; other ads ignore it.
     */
    default void setTemplateAdListener(AdInteractionListener listener) {
    }

    /**
     * Shows an interstitial ad over the activity; other ads do not show this way.
     */
    default void showInteractionAd(Activity activity) {
    }

    interface AdInteractionListener {
        void onRenderSuccess();

        void onRenderFail(int errorCode, String msg);

        void onAdShow();

        void onAdClick();

        void onAdClose();
    }

    interface RewardAdListener {
        void onAdShow();

        void onSkipVideo();

        void onVideoComplete();

        void onVideoError();

        void onAdClick();

        void onAdClose();

        void onRewardArrived(boolean valid, Bundle extraInfo);
    }

    interface SplashAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(int type);
    }
}
