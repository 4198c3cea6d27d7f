package com.torvalia.adsdk.lib.interf;

import android.app.Activity;

import com.torvalia.adsdk.lib.model.Ad;

/**
 * Stand-in for the ptg ad SDK's PtgRewardVideoAd: a loaded reward video that plays in an activity
 * and reports its events to the interaction listener.
 */
public interface PtgRewardVideoAd {

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity);

    void destroy();

    /** The loaded ad's data (its price among them). */
    Ad getAdvertData();

    interface RewardAdInteractionListener {
        void onAdVideoBarClick();

        void onAdShow();

        void onAdClose();

        void onVideoComplete();

        void onVideoError(int code, String message);

        void onRewardVerify(boolean verified, int amount, String name);

        void onSkippedVideo();
    }
}
