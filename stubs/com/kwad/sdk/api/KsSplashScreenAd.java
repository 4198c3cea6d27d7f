package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Kuaishou (KS) ad SDK: a loaded splash ad, which draws itself in the view it
 * gives.
 */
public interface KsSplashScreenAd {

    int getECPM();

    View getView(Context context, SplashScreenAdInteractionListener listener);

    /**
     * Events of a shown splash ad.
     */
    interface SplashScreenAdInteractionListener {

        void onAdShowStart();

        void onAdClicked();

        void onSkippedAd();

        void onAdShowEnd();
    }
}
