package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial.MediationCustomInterstitialLoader;
import com.evveza.stub.RewardVideoScreen;

/**
 * Stand-in for the Pangle (bytedance) ad SDK's TTFullScreenVideoAd, the GroMore interstitial: a
 * loaded ad that plays over the activity in the shared player, or, when a custom network's adapter
 * filled it, is shown by that adapter, whose reports reach the listener. Only an adapter's ad has
 * a price (the one it loaded with); bid outcomes go back to the adapter.
 */
public class TTFullScreenVideoAd {
    private final AdSlot slot;
    private final MediationCustomInterstitialLoader adapter;
    private final double price;
    FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    TTFullScreenVideoAd(AdSlot slot, MediationCustomInterstitialLoader adapter, double price) {
        this.slot = slot;
        this.adapter = adapter;
        this.price = price;
    }

    public double getPrice() {
        return price;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (shown || listener == null) {
            return;
        }
        shown = true;
        if (adapter != null) {
            adapter.showAd(activity);
            return;
        }
        FullScreenVideoAdInteractionListener l = listener;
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
            }

            @Override
            public void onClose(boolean played) {
                l.onAdClose();
            }
        });
    }

    /** The ad won its bid at price. */
    public void win(double winPrice) {
        if (adapter != null) {
            adapter.receiveBidResult(true, winPrice, 0, null);
        }
    }

    /** The ad lost its bid to price. */
    public void loss(double winPrice, String reason, String bidder) {
        if (adapter != null) {
            adapter.receiveBidResult(false, winPrice, 1, null);
        }
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();
    }
}
