package com.bytedance.sdk.openadsdk;

import com.evveza.stub.RewardVideoScreen;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the Pangle (bytedance) ad SDK's TTRewardVideoAd: a loaded reward video that plays
 * over the activity. One that played to its end verifies the reward before its close; one closed
 * earlier is reported skipped, then closed. The stand-in's ads carry no price: it is 0.
 */
public class TTRewardVideoAd {
    private final AdSlot slot;
    RewardAdInteractionListener listener;
    private boolean shown;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    /** The ad's price (cents per thousand impressions). */
    public double getPrice() {
        return 0;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (shown || listener == null) {
            return;
        }
        shown = true;
        RewardAdInteractionListener l = listener;
        RewardVideoScreen.show(activity, slot.getCodeId(), RewardVideoScreen.PLAY_MILLIS, new RewardVideoScreen.Events() {
            @Override
            public void onShow() {
                l.onAdShow();
            }

            @Override
            public void onClick() {
                l.onAdVideoBarClick();
            }

            @Override
            public void onPlayed() {
                l.onVideoComplete();
                l.onRewardVerify(true, 0, "", 0, "");
                l.onRewardArrived(true, 0, new Bundle());
            }

            @Override
            public void onClose(boolean played) {
                if (!played) {
                    l.onSkippedVideo();
                }
                l.onAdClose();
            }
        });
    }

    /** The ad won its bid at price. */
    public void win(double price) {
    }

    /** The ad lost its bid to price; reason is the loss code, bidder the winner. */
    public void loss(double price, String reason, String bidder) {
    }

    public interface RewardAdInteractionListener {
        void onAdClose();

        void onAdShow();

        void onAdVideoBarClick();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onVideoComplete();

        void onVideoError();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }
}
