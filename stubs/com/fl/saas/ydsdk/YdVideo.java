package com.fl.saas.ydsdk;

import com.evveza.stub.RewardVideoScreen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fl.saas.base.interfaces.AdViewVideoListener;
import com.fl.saas.config.exception.YdError;

/**
 * Stand-in for the fl.saas (Yd / "ruhai") ad SDK's YdVideo, a reward video for a key. The request
 * answers on the main looper (an empty key fails); show plays it over the activity it was built
 * with. A video that played to its end grants the reward before its close; one closed earlier is
 * reported skipped, then closed. The stand-in's ads carry no price: the eCPM is 0.
 */
public class YdVideo {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String key;
    private final AdViewVideoListener listener;
    private boolean ready;

    private YdVideo(Builder builder) {
        context = builder.context;
        key = builder.key;
        listener = builder.listener;
    }

    public void requestRewardVideo() {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(key)) {
                listener.onAdFailed(new YdError(-1, "empty key"));
                return;
            }
            ready = true;
            listener.onVideoPrepared();
        });
    }

    public int getECPM() {
        return 0;
    }

    public boolean isReady() {
        return ready && context instanceof Activity;
    }

    public void show() {
        if (!isReady()) {
            return;
        }
        ready = false;
        RewardVideoScreen.show((Activity) context, key, RewardVideoScreen.PLAY_MILLIS, new RewardVideoScreen.Events() {
            @Override
            public void onShow() {
                listener.onAdShow();
            }

            @Override
            public void onClick() {
                listener.onAdClick("");
            }

            @Override
            public void onPlayed() {
                listener.onVideoCompleted();
                listener.onVideoReward(1);
            }

            @Override
            public void onClose(boolean played) {
                if (!played) {
                    listener.onSkipVideo();
                }
                listener.onAdClose();
            }
        });
    }

    /**
     * The bid outcome: won or lost, at price (cents per thousand impressions); the last argument is
     * the SDK's reason code.
     */
    public void biddingResultUpload(boolean win, int price, int reason) {
    }

    public void destroy() {
        ready = false;
    }

    public static class Builder {
        private final Context context;
        private String key;
        private AdViewVideoListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setVideoListener(AdViewVideoListener listener) {
            this.listener = listener;
            return this;
        }

        public YdVideo build() {
            return new YdVideo(this);
        }
    }
}
