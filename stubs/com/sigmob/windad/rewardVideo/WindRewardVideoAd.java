package com.sigmob.windad.rewardVideo;

import com.evveza.stub.RewardVideoScreen;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Sigmob ad SDK's WindRewardVideoAd. loadAd answers the listener on the main
 * looper (an empty placement id is a load error); the ad's eCPM is the bid floor of its request.
 * show plays it over the activity in front (see WindAds); a video that played to its end grants
 * the reward before its close.
 */
public class WindRewardVideoAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final WindRewardAdRequest request;
    private WindRewardVideoAdListener listener;
    private int bidFloor;
    private int bidEcpm;
    private String currency;
    private boolean loaded;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        this.request = request;
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void setBidFloor(int bidFloor) {
        this.bidFloor = bidFloor;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setBidEcpm(int ecpm) {
        bidEcpm = ecpm;
    }

    public String getEcpm() {
        return String.valueOf(bidFloor);
    }

    public void loadAd() {
        String pid = request.getPlacementId();
        MAIN.post(() -> {
            if (TextUtils.isEmpty(pid)) {
                listener.onRewardAdLoadError(new WindAdError(-1, "empty placement id"), pid);
                return;
            }
            loaded = true;
            listener.onRewardAdLoadSuccess(pid);
        });
    }

    public void show(HashMap<String, String> options) {
        String pid = request.getPlacementId();
        Activity activity = WindAds.sharedAds().getTopActivity();
        if (!loaded || activity == null) {
            listener.onRewardAdPlayError(new WindAdError(-2, "not ready"), pid);
            return;
        }
        loaded = false;
        RewardVideoScreen.show(activity, pid, RewardVideoScreen.PLAY_MILLIS, new RewardVideoScreen.Events() {
            @Override
            public void onShow() {
                listener.onRewardAdPlayStart(pid);
            }

            @Override
            public void onClick() {
                listener.onRewardAdClicked(pid);
            }

            @Override
            public void onPlayed() {
                listener.onRewardAdPlayEnd(pid);
                listener.onRewardAdRewarded(new WindRewardInfo(true), pid);
            }

            @Override
            public void onClose(boolean played) {
                listener.onRewardAdClosed(pid);
            }
        });
    }

    /** The bid was won; info holds the auction facts. */
    public void sendWinNotificationWithInfo(Map<String, Object> info) {
    }

    /** The bid was lost; info holds the auction facts and the loss reason. */
    public void sendLossNotificationWithInfo(Map<String, Object> info) {
    }

    public void destroy() {
        loaded = false;
    }
}
