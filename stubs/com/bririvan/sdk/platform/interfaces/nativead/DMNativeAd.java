package com.bririvan.sdk.platform.interfaces.nativead;

import android.app.Activity;
import android.view.View;

import java.util.List;

/**
 * Stand-in for the DM (Domob) ad SDK (not available here): one loaded native ad. Only the members
 * the app calls are declared.
 */
public interface DMNativeAd {

    /**
     * The ad's material (type, action).
     */
    DMFeedMaterial getNativeResponse();

    /**
     * Registers the ad's root and click views: exposure once the root is in a window, a click on
     * any click view.
     */
    void registerNativeAdInteraction(Activity activity, View rootView, List<View> clickViews, NativeAdListener listener);

    /**
     * The ad lost at the winner's price, for a DMAdBiddingCode reason.
     */
    void biddingFailed(int winPrice, int reason);

    void biddingSuccess(int price);

    void destroy();

    /**
     * Events of a registered native ad.
     */
    interface NativeAdListener {

        void onAdShow();

        void onAdClick();
    }
}
