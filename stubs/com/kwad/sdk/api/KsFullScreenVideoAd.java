package com.kwad.sdk.api;

import android.app.Activity;

/**
 * Stand-in for the Kuaishou (KS) ad SDK: a loaded full-screen video, which plays over the activity.
 */
public interface KsFullScreenVideoAd {

    int getECPM();

    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void showFullScreenVideoAd(Activity activity);

    /**
     * Events of a shown full-screen video.
     */
    interface FullScreenVideoAdInteractionListener {

        void onVideoPlayStart();

        void onAdClicked();

        void onPageDismiss();
    }
}
