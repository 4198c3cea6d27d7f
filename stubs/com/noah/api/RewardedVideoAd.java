package com.noah.api;

import com.evveza.stub.RewardVideoScreen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for the UC (noah / Huichuan) ad SDK's RewardedVideoAd. getAd answers the listener on the
 * main looper (an empty placement id is an error); show plays the video over the activity the ad
 * was asked with. A video that played to its end grants the reward before its close. The
 * stand-in's ads carry no price: it is 0.
 */
public class RewardedVideoAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private final AdListener listener;
    private boolean valid;

    private RewardedVideoAd(Context context, String placementId, AdListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public static void getAd(Context context, String placementId, AdListener listener) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onAdError(new AdError(-1, "empty placement id"));
                return;
            }
            RewardedVideoAd ad = new RewardedVideoAd(context, placementId, listener);
            ad.valid = true;
            listener.onAdLoaded(ad);
        });
    }

    /** The ad's price (cents per thousand impressions). */
    public int getPrice() {
        return 0;
    }

    public boolean isValid() {
        return valid;
    }

    public void show() {
        if (!valid || !(context instanceof Activity)) {
            listener.onAdError(new AdError(-2, "not ready"));
            return;
        }
        valid = false;
        RewardedVideoAd ad = this;
        RewardVideoScreen.show((Activity) context, placementId, RewardVideoScreen.PLAY_MILLIS, new RewardVideoScreen.Events() {
            @Override
            public void onShow() {
                listener.onAdShown(ad);
                listener.onVideoStart(ad);
            }

            @Override
            public void onClick() {
                listener.onAdClicked(ad);
            }

            @Override
            public void onPlayed() {
                listener.onVideoEnd(ad);
                listener.onRewarded(ad);
            }

            @Override
            public void onClose(boolean played) {
                listener.onAdClosed(ad);
            }
        });
    }

    /** The ad won its bid at price. */
    public void sendWinNotification(int price) {
    }

    /** The ad lost its bid to price; reason is the SDK's loss code. */
    public void sendLossNotification(int price, int reason) {
    }

    public void destroy() {
        valid = false;
    }

    public interface AdListener {
        void onAdLoaded(RewardedVideoAd ad);

        void onVideoStart(RewardedVideoAd ad);

        void onVideoEnd(RewardedVideoAd ad);

        void onRewarded(RewardedVideoAd ad);

        void onAdShown(RewardedVideoAd ad);

        void onAdError(AdError error);

        void onAdClicked(RewardedVideoAd ad);

        void onAdClosed(RewardedVideoAd ad);
    }
}
