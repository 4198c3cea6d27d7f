package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward.MediationCustomRewardVideoLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem;

/**
 * Stand-in for the GroMore (Pangle mediation) SDK's reward video filled by a custom network's
 * adapter: showing runs the adapter's show, and the adapter's reports reach the interaction
 * listener. Its price is the one the adapter loaded with; bid outcomes go back to the adapter.
 */
final class MediatedRewardVideoAd extends TTRewardVideoAd {
    private final MediationCustomRewardVideoLoader adapter;
    private final double price;

    MediatedRewardVideoAd(AdSlot slot, MediationCustomRewardVideoLoader adapter, double price) {
        super(slot);
        this.adapter = adapter;
        this.price = price;
    }

    @Override
    public double getPrice() {
        return price;
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        adapter.showAd(activity);
    }

    @Override
    public void win(double winPrice) {
        adapter.receiveBidResult(true, winPrice, 0, null);
    }

    @Override
    public void loss(double winPrice, String reason, String bidder) {
        adapter.receiveBidResult(false, winPrice, 1, null);
    }

    /** The adapter's reports after the load, passed to the listener set on this ad. */
    void report(String event, MediationRewardItem item) {
        RewardAdInteractionListener l = listener;
        if (l == null) {
            return;
        }
        switch (event) {
            case "reward":
                l.onRewardVerify(item.rewardVerify(), (int) item.getAmount(), item.getRewardName(), 0, "");
                l.onRewardArrived(item.rewardVerify(), 0, new Bundle());
                break;
            case "click":
                l.onAdVideoBarClick();
                break;
            case "show":
                l.onAdShow();
                break;
            case "skip":
                l.onSkippedVideo();
                break;
            case "complete":
                l.onVideoComplete();
                break;
            case "error":
                l.onVideoError();
                break;
            default:
                l.onAdClose();
        }
    }
}
