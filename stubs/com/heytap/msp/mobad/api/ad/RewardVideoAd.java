package com.heytap.msp.mobad.api.ad;

import com.evveza.stub.RewardVideoScreen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;

/**
 * Stand-in for the OPPO (heytap) ad SDK's RewardVideoAd: one reward video for a position id. A
 * load answers the listener on the main looper (an empty position id fails); the video shows over
 * the activity it was created with, and one that played to its end grants the reward before its
 * close is reported. The stand-in's ads carry no price of their own: the eCPM is the bid price
 * set on it.
 */
public class RewardVideoAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String posId;
    private final IRewardVideoAdListener listener;
    private int bidEcpm;
    private boolean loaded;
    private long shownAt;

    public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd(RewardVideoAdParams params) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onAdFailed(-1, "empty posId");
                return;
            }
            loaded = true;
            listener.onAdSuccess();
        });
    }

    public int getECPM() {
        return bidEcpm;
    }

    public void setBidECPM(int ecpm) {
        bidEcpm = ecpm;
    }

    public void showAd() {
        if (!loaded || !(context instanceof Activity)) {
            listener.onVideoPlayError("not ready");
            return;
        }
        loaded = false;
        RewardVideoScreen.show((Activity) context, posId, RewardVideoScreen.PLAY_MILLIS, new RewardVideoScreen.Events() {
            @Override
            public void onShow() {
                shownAt = System.currentTimeMillis();
                listener.onVideoPlayStart();
            }

            @Override
            public void onClick() {
                listener.onAdClick(System.currentTimeMillis() - shownAt);
                // The click opens the ad's landing page; the stand-in has none, so the user is back
                // at the video at once.
                listener.onLandingPageOpen();
                listener.onLandingPageClose();
            }

            @Override
            public void onPlayed() {
                listener.onVideoPlayComplete();
                listener.onReward();
            }

            @Override
            public void onClose(boolean played) {
                listener.onVideoPlayClose(System.currentTimeMillis() - shownAt);
            }
        });
    }

    public void destroyAd() {
        loaded = false;
    }

    /**
     * The ad won at price (cents per thousand impressions).
     */
    public void notifyRankWin(int price) {
    }

    /**
     * The ad lost: reason is the SDK's loss code, winner the winning network, price the winning
     * price.
     */
    public void notifyRankLoss(int reason, String winner, int price) {
    }
}
