package com.alimm.tanx.ui;

import com.evveza.stub.RewardVideoScreen;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alimm.tanx.core.ad.ad.reward.ITanxRewardVideoAd;
import com.alimm.tanx.core.ad.ad.reward.model.VideoParam;
import com.alimm.tanx.core.ad.ad.template.rendering.reward.ITanxRewardExpressAd;
import com.alimm.tanx.core.ad.bean.BidInfo;
import com.alimm.tanx.core.ad.bean.TanxBiddingInfo;

import java.util.HashMap;

/**
 * Stand-in for the Tanx (Alimama) ad SDK's reward video for a pid. It plays over the activity; one
 * that played to its end reports its reward before its close, one closed earlier is reported
 * skipped, then closed. The stand-in's ads carry no price: the bid is 0.
 */
final class RewardExpressAd implements ITanxRewardExpressAd, ITanxRewardVideoAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String pid;
    private final BidInfo bidInfo = new BidInfo(0, "", "", null);
    private TanxBiddingInfo biddingInfo = new TanxBiddingInfo();
    private OnRewardAdListener listener;
    private boolean shown;

    RewardExpressAd(String pid) {
        this.pid = pid;
    }

    @Override
    public BidInfo getBidInfo() {
        return bidInfo;
    }

    @Override
    public void showAd(Activity activity, VideoParam param) {
        if (shown) {
            return;
        }
        shown = true;
        RewardVideoScreen.show(activity, pid, RewardVideoScreen.PLAY_MILLIS, new RewardVideoScreen.Events() {
            @Override
            public void onShow() {
                // Reported once the show call has returned, so a listener set right after it hears it.
                MAIN.post(() -> {
                    if (listener != null) {
                        listener.onAdShow(RewardExpressAd.this);
                    }
                });
            }

            @Override
            public void onClick() {
                if (listener != null) {
                    listener.onAdClicked(null, RewardExpressAd.this);
                }
            }

            @Override
            public void onPlayed() {
                if (listener != null) {
                    listener.onVideoComplete();
                    listener.onRewardArrived(true, 0, new HashMap<>());
                }
            }

            @Override
            public void onClose(boolean played) {
                if (listener == null) {
                    return;
                }
                if (!played) {
                    listener.onSkippedVideo();
                }
                listener.onAdClose();
            }
        });
    }

    @Override
    public void setOnRewardAdListener(OnRewardAdListener listener) {
        this.listener = listener;
    }

    @Override
    public TanxBiddingInfo getBiddingInfo() {
        return biddingInfo;
    }

    @Override
    public void setBiddingResult(TanxBiddingInfo info) {
        biddingInfo = info;
    }

    @Override
    public void destroy() {
        listener = null;
    }
}
