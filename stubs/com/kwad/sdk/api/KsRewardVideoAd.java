package com.kwad.sdk.api;

import android.app.Activity;

/**
 * Stand-in for the Kuaishou (KS) ad SDK: a loaded reward video, which plays over the activity.
 */
public interface KsRewardVideoAd {

    int getECPM();

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity);

    /**
     * Events of a shown reward video.
     */
    interface RewardAdInteractionListener {

        void onVideoPlayStart();

        void onAdClicked();

        void onRewardVerify();

        void onPageDismiss();
    }
}
