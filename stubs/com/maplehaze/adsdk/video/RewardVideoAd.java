package com.maplehaze.adsdk.video;

import com.evveza.stub.RewardVideoScreen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for the Maplehaze ad SDK's RewardVideoAd: a reward video for a placement id. loadAd
 * answers the listener on the main looper (an empty placement id is an error); the video shows
 * over the activity given to showAd, and one that played to its end grants the reward before its
 * close is reported. The stand-in's ads carry no price: the eCPM is 0.
 */
public class RewardVideoAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String placementId;
    private final RewardVideoListener listener;
    private boolean cached;

    public RewardVideoAd(Context context, String placementId, int adCount, RewardVideoListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setMute(boolean mute) {
    }

    public void loadAd() {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onADError(-1);
                return;
            }
            cached = true;
            listener.onADCached();
        });
    }

    public int getEcpm() {
        return 0;
    }

    public void showAd(Activity activity) {
        if (!cached || activity == null) {
            return;
        }
        cached = false;
        RewardVideoScreen.show(activity, placementId, RewardVideoScreen.PLAY_MILLIS, new RewardVideoScreen.Events() {
            @Override
            public void onShow() {
                listener.onADShow();
                listener.onVideoPlayStart();
            }

            @Override
            public void onClick() {
                listener.onADClick();
            }

            @Override
            public void onPlayed() {
                listener.onVideoComplete();
                listener.onReward();
            }

            @Override
            public void onClose(boolean played) {
                listener.onADClose();
            }
        });
    }

    /** The ad won its bid at price (cents per thousand impressions). */
    public void sendWinNotification(int price) {
    }

    /** The ad lost its bid to price; reason is the SDK's loss code. */
    public void sendLossNotification(int price, int reason) {
    }

    public void onDestroy() {
        cached = false;
    }

    public interface RewardVideoListener {
        void onADCached();

        void onVideoComplete();

        void onADShow();

        void onReward();

        void onVideoPlayStart();

        void onADClose();

        void onADError(int errorCode);

        void onADClick();
    }
}
