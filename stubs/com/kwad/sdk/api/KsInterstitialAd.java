package com.kwad.sdk.api;

import android.app.Activity;

/**
 * Stand-in for the Kuaishou (KS) ad SDK: a loaded interstitial, which shows over the activity.
 */
public interface KsInterstitialAd {

    int getECPM();

    void setAdInteractionListener(AdInteractionListener listener);

    void showInterstitialAd(Activity activity);

    /**
     * Events of a shown interstitial.
     */
    interface AdInteractionListener {

        void onAdShow();

        void onAdClicked();

        void onAdClosed();
    }
}
