/*
 * Wraps an SDK DMTemplateAd as a rewarded video with deferred showing. showReward keeps the
 * Activity weakly and either shows at once when the ad reports ready or sets pendingShow. When
 * RewardVideoLoader sees rendering finish, it calls onRenderSuccess, which replays the show.
 * showRewardVideo bridges the SDK reward listener into the base class's expose, click, close,
 * complete and reward-verified hooks. Bid wins and losses are passed back to the SDK, and a loss
 * also destroys the ad.
 */
package app.ad.rewardvideo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;

import app.core.ad.base.obj.AdActions;
import app.ad.info.reward.RewardVideoListener;
import app.ad.info.reward.RewardVideoObj;
import app.core.ad.base.slot.AdSlot2;
import app.ads.report.bidding.bean.BiddingReportBean;

import java.lang.ref.WeakReference;

public class RewardVideoAd2 extends RewardVideoObj<DMTemplateAd> {

    /**
     * The reference is weak so a waiting show does not hold the Activity alive; destroy clears it.
     */
    public WeakReference<Activity> activityRef;
    /**
     * True from a showReward made before the ad was ready until a later render success triggers
     * the show.
     */
    public boolean pendingShow = false;

    public RewardVideoAd2(DMTemplateAd ndObj, AdSlot2 slotInfo) {
        super(ndObj, slotInfo);
    }

    @Override
    public void showReward(Activity activity, RewardVideoListener listener) {
        super.showReward(activity, listener);
        if (nativeAd == null)
            return;
        // It is reset first so a call that can show immediately leaves no stale pending request.
        pendingShow = false;
        activityRef = new WeakReference<>(activity);
        if (nativeAd.isReady()) {
            showRewardVideo();
        } else {
            pendingShow = true;
        }
    }

    public void showRewardVideo() {
        // Every condition is rechecked because this also runs later from onRenderSuccess, by which
        // time the Activity may be gone or the ad destroyed.
        Activity activity = activityRef != null ? activityRef.get() : null;
        if (nativeAd == null || activity == null || !nativeAd.isReady())
            return;
        rewardListener.onRewardReady();
        nativeAd.setRewardAdListener(new DMTemplateAd.RewardAdListener() {
            @Override
            public void onAdShow() {
                onAdExpose();
            }

            @Override
            public void onSkipVideo() {
                // A skip is routed to the same close hook as a normal close, so no completion is
                // signalled on that path.
                RewardVideoAd2.this.onAdClose();
            }

            @Override
            public void onVideoComplete() {
                onAdCompleted();
            }

            @Override
            public void onVideoError() {

            }

            @Override
            public void onAdClick() {
                RewardVideoAd2.this.onAdClick();
            }

            @Override
            public void onAdClose() {
                RewardVideoAd2.this.onAdClose();
            }

            @Override
            public void onRewardArrived(boolean valid, Bundle extraInfo) {
                // Only a valid reward reaches onRewardVerified; invalid arrivals are dropped
                // silently.
                if (valid) {
                    onRewardVerified();
                }
            }
        });
        // The listener is set before this call so that callbacks raised during the show reach the
        // hooks above.
        nativeAd.showRewardVideoAd(activity);
    }

    public void onRenderSuccess() {
        if (pendingShow) {
            showRewardVideo();
        }
    }


    @Override
    public boolean canShowReward() {
        return false;
    }

    @Override
    public void registerView(View container) {
        AdActions.registerView(this, container);
    }

    @Override
    public void onAdExposure() {
        AdActions.reportShown(this, null);
    }

    @Override
    public boolean isRewardAd() {
        return true;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public boolean isClickable() {
        return true;
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        super.destroy();
    }

    @Override
    public boolean isBidding() {
        return true;
    }

    @Override
    public void sendLossNotification(int secPrice, int reason, String firstAdn, BiddingReportBean biddingResult) {
        if (nativeAd != null) {
            // Loss reasons map to SDK codes as follows: 2 becomes TIMEOUT, 0 becomes
            // BUY_THROUGH_OTHER_CHANNEL, and anything else becomes UNKNOWN. For example, reason 1
            // reports UNKNOWN with the given second price.
            if (reason == 2) {
                nativeAd.biddingFailed(secPrice, DMAdBiddingCode.TIMEOUT);
            } else if (reason == 0) {
                nativeAd.biddingFailed(secPrice,DMAdBiddingCode.BUY_THROUGH_OTHER_CHANNEL);
            }else {
                nativeAd.biddingFailed(secPrice, DMAdBiddingCode.UNKNOWN);
            }
        }
        // The ad is destroyed whatever the reason, which also nulls nativeAd and the Activity
        // reference.
        destroy();
    }

    @Override
    public void onAdDismissed() {
        AdActions.release(this);
    }

    @Override
    public void onAdFinish() {
        AdActions.onAdCompleted(this);
    }

    @Override
    public void sendWinNotification(int bidPrice) {
        if (nativeAd != null){
            nativeAd.biddingSuccess(bidPrice);
        }
    }

    /**
     * The limit 30 * 60 * 1000L is 1,800,000 ms, and the comparison is inclusive, so an ad loaded
     * at time t is still valid at exactly t + 1,800,000.
     */
    @Override
    public boolean isValid() {
        // 超过30分钟视为失效
        return (System.currentTimeMillis() - loadTime) <= 30 * 60 * 1000L;
    }

    @Override
    public int getPriceType() {
        return 0;
    }

    @Override
    public int getSourceType() {
        return 0;
    }

}
