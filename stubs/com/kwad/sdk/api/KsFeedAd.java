package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Kuaishou (KS) ad SDK: a loaded template (feed) ad, which draws itself in the
 * view it gives.
 */
public interface KsFeedAd {

    int getECPM();

    void setAdInteractionListener(AdInteractionListener listener);

    View getFeedView(Context context);

    /**
     * Events of a shown template ad.
     */
    interface AdInteractionListener {

        void onAdShow();

        void onAdClicked();

        void onDislikeClicked();
    }
}
