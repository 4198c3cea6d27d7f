package cn.evvitra.ad.inland.core.reward;

import com.evveza.stub.RewardVideoScreen;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

/**
 * Stand-in for the evvitra ad SDK's EvvitraRewardedVideoAd. loadAd answers the listener on the
 * main looper (an empty slot id fails); the ad renders once its win is notified, and showAd plays
 * it over the activity. A video that played to its end grants the reward before its close; one
 * closed earlier is reported skipped. The stand-in's ads carry no price: the load price is 0.
 */
public class EvvitraRewardedVideoAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final EvvitraSlotConfig config;
    private EvvitraRewardVideoListener listener;
    private boolean loaded;
    private boolean rendered;

    public EvvitraRewardedVideoAd(Activity activity, EvvitraSlotConfig config) {
        this.config = config;
    }

    public void setEvvitraRewardVideoListener(EvvitraRewardVideoListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(config.slotId)) {
                listener.onAdLoadFailure(new EvvitraAdError(-1, "empty slot id"));
                return;
            }
            loaded = true;
            listener.onAdLoadSuccess(0);
        });
    }

    /** A won ad is rendered; price is the winning price (cents per thousand impressions). */
    public void notifyWinPrice(int price, EvvitraBidderSource source) {
        if (!loaded) {
            return;
        }
        MAIN.post(() -> {
            rendered = true;
            listener.onAdRenderSuccess();
        });
    }

    public void showAd(Activity activity) {
        if (!rendered) {
            listener.onAdShowFailure(new EvvitraAdError(-2, "not rendered"));
            return;
        }
        rendered = false;
        loaded = false;
        RewardVideoScreen.show(activity, config.slotId, RewardVideoScreen.PLAY_MILLIS, new RewardVideoScreen.Events() {
            @Override
            public void onShow() {
                listener.onAdExposure();
                listener.onVideoStart();
            }

            @Override
            public void onClick() {
                listener.onAdClick();
            }

            @Override
            public void onPlayed() {
                listener.onVideoCompleted();
                listener.onAdReward();
            }

            @Override
            public void onClose(boolean played) {
                if (played) {
                    listener.onAdClose();
                } else {
                    listener.onAdVideoSkip();
                }
            }
        });
    }

    public void destroy() {
        loaded = false;
        rendered = false;
    }
}
