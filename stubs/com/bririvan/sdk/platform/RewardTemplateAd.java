package com.bririvan.sdk.platform;

import com.evveza.stub.RewardVideoScreen;

import android.app.Activity;
import android.view.ViewGroup;

import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;

/**
 * Stand-in for the DM (Domob) ad SDK's reward video template ad. It is ready once loaded and
 * shows over the activity; it plays for the configured reward time (15 s when none is set). A
 * video that played to its end grants the reward and reports its close; one closed earlier is
 * reported skipped. The stand-in's ads carry no price: the bid price is 0.
 */
final class RewardTemplateAd implements DMTemplateAd {
    private final DMAdConfig config;
    boolean ready;
    private RewardAdListener rewardListener;

    RewardTemplateAd(DMAdConfig config) {
        this.config = config;
    }

    @Override
    public long getBidPrice() {
        return 0;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void setRewardAdListener(RewardAdListener listener) {
        rewardListener = listener;
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        if (!ready || rewardListener == null) {
            return;
        }
        ready = false;
        RewardAdListener listener = rewardListener;
        long playMillis = config.rewardTime > 0 ? config.rewardTime * 1000L : RewardVideoScreen.PLAY_MILLIS;
        RewardVideoScreen.show(activity, config.codeId, playMillis, new RewardVideoScreen.Events() {
            @Override
            public void onShow() {
                listener.onAdShow();
            }

            @Override
            public void onClick() {
                listener.onAdClick();
            }

            @Override
            public void onPlayed() {
                listener.onVideoComplete();
                listener.onRewardArrived(true, null);
            }

            @Override
            public void onClose(boolean played) {
                if (played) {
                    listener.onAdClose();
                } else {
                    listener.onSkipVideo();
                }
            }
        });
    }

    /** A reward template is rendered by the SDK itself after its load. */
    @Override
    public void startRender() {
    }

    /** A reward template has no splash form. */
    @Override
    public void showSplashAd(ViewGroup container) {
    }

    @Override
    public void setSplashAdListener(SplashAdListener listener) {
    }

    @Override
    public void biddingSuccess(long price) {
    }

    @Override
    public void biddingFailed(long price, int reason) {
    }

    @Override
    public void destroy() {
        ready = false;
        rewardListener = null;
    }
}
