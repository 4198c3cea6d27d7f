/*
 * Wraps a loaded SDK reward video ad so the app's generic reward object can show it, report its
 * events and take part in bidding. showReward first runs the base class logic, then installs an
 * interaction listener on the SDK ad, and only then starts playback. The listener forwards show,
 * close, bar click, verified reward, video completion and video error to the base class callbacks.
 * Click, close and exposure reporting go through AdActions, while win and loss notices go straight
 * to the SDK ad, each guarded against a null ad.
 */
package g.b0.a.j.v.v.reward;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import app.core.ad.base.obj.AdActions;
import app.ad.info.reward.RewardVideoListener;
import app.ad.info.reward.RewardVideoObj;
import app.core.ad.base.slot.AdSlot2;
import app.module.ad.sdk.csj.AdHelper;
import app.ads.report.bidding.bean.BiddingReportBean;

public class RewardVideoAd2 extends RewardVideoObj<TTRewardVideoAd> {
    public RewardVideoAd2(TTRewardVideoAd nativeAd, AdSlot2 adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void pause() {
    }

    @Override
    public void trackClick() {
        AdActions.reportClick(this);
    }

    @Override
    public void resume() {
    }

    @Override
    public void onAdExposure() {
        AdActions.reportShown(this, null);
    }

    @Override
    public boolean isValid() {
        // Valid while no more than 3000000 ms (50 minutes) have passed since loadTime: an ad
        // loaded at t and checked at t+3000000 is still valid, and one ms later it is not.
        return System.currentTimeMillis() - this.loadTime <= 3000000;
    }

    @Override
    public void sendLossNotification(int price, int code, String winAd, BiddingReportBean biddingReportBean) {
        TTRewardVideoAd t = this.nativeAd;
        if (t != null) {
            // A bidding code of 2 is sent to the SDK as reason "201", and every other code becomes
            // "102"; the winner name is passed through AdHelper.getWinBidder.
            if (2 == code) {
                t.loss((double) price, "201", AdHelper.getWinBidder(winAd));
            } else {
                t.loss((double) price, "102", AdHelper.getWinBidder(winAd));
            }
        }
    }

    @Override
    public void sendWinNotification(int price) {
        TTRewardVideoAd t = this.nativeAd;
        if (t != null) {
            t.win((double) price);
        }
    }

    @Override
    public void trackClose() {
        AdActions.reportClose(this);
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public int getEcpmLevel() {
        return 0;
    }

    @Override
    public void registerView(View view) {
        AdActions.registerView(this, view);
    }

    @Override
    public void showReward(Activity activity, RewardVideoListener rewardVideoListener) {
        super.showReward(activity, rewardVideoListener);
        TTRewardVideoAd t = this.nativeAd;
        if (t != null) {
            // The listener is attached before playback starts below, so callbacks raised by
            // playback reach this object.
            t.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClose() {
                    RewardVideoAd2.this.onAdClose();
                }

                @Override
                public void onAdShow() {
                    RewardVideoAd2.this.onAdExpose();
                }

                @Override
                public void onAdVideoBarClick() {
                    RewardVideoAd2.this.onAdClick();
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    // Only a verified reward is forwarded. The amount, name and error details are
                    // dropped, and a failed verification produces no callback at all.
                    if (rewardVerify) {
                        RewardVideoAd2.this.onRewardVerified();
                    }
                }

                @Override
                public void onVideoComplete() {
                    onAdCompleted();
                }

                @Override
                public void onVideoError() {
                    RewardVideoAd2.this.onRewardError(0, "onVideoError");
                }

                @Override
                public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
                }

                @Override
                public void onSkippedVideo() {
                }
            });
            ((TTRewardVideoAd) this.nativeAd).showRewardVideoAd(activity);
        }
    }

    @Override
    public boolean isVideoAd() {
        return true;
    }
}
