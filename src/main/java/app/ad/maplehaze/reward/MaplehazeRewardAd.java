package app.ad.maplehaze.reward;

import android.app.Activity;
import android.view.View;

import com.maplehaze.adsdk.video.RewardVideoAd;

import app.core.ad.base.obj.AdActions;
import app.ads.report.bidding.bean.BiddingReportBean;
import app.ad.info.reward.RewardVideoListener;
import app.ad.info.reward.RewardVideoObj;
import app.core.ad.base.slot.AdSlot2;

public class MaplehazeRewardAd extends RewardVideoObj<RewardVideoAd> {
    public MaplehazeRewardAd(RewardVideoAd o, AdSlot2 adSlot) {
        super(o, adSlot);
    }

    @Override
    public void onAdExposure() {
        AdActions.onExposure(this);
    }

    @Override
    public void onAdFinish() {
        AdActions.onFinish(this);
    }

    @Override
    public void onAdClose2() {
        AdActions.onClose(this);
    }

    @Override
    public void showReward(Activity activity, RewardVideoListener listener) {
        // The base showReward runs before the SDK show. With a null sdkAd, only the base part
        // runs.
        super.showReward(activity, listener);
        if (sdkAd != null) {
            sdkAd.showAd(activity);
        }
    }

    @Override
    public boolean isValid() {
        // 1,200,000 ms is 20 minutes after loadTime, which matches
        // MaplehazeAdUtils.getShortExpireMillis.
        if (System.currentTimeMillis() - loadTime < 1200000L) {
            return true;
        }
        return false;
    }

    @Override
    public void sendWinNotice(int price) {
        if (sdkAd != null) {
            sdkAd.sendWinNotification(price);
        }
    }

    @Override
    public void sendLossNotice(int winPrice, int lossReason, String adnId, BiddingReportBean biddingReport) {
        if (sdkAd != null) {
            // Loss reasons map as follows: 0 becomes 1, 2 or 4 become 3, and any other becomes 4.
            // Nothing is sent when sdkAd is null.
            int reason = 4;
            if (lossReason == 0) {
                reason = 1;
            } else if (lossReason == 4 || lossReason == 2) {
                reason = 3;
            }
            sdkAd.sendLossNotification(winPrice, reason);
        }

    }

    @Override
    public void registerView(View view) {
        AdActions.bindView(this, view);
    }

    @Override
    public void destroy() {
        // The SDK object is destroyed before the base class releases its own state.
        if (sdkAd != null) {
            sdkAd.onDestroy();
        }
        super.destroy();

    }

    /**
     * Both dimensions are reported as 0.
     */
    @Override
    public int getMaterialWidth() {
        return 0;
    }

    @Override
    public int getMaterialHeight() {
        return 0;
    }

    @Override
    public boolean isVideoAd() {
        return true;
    }

    /**
     * Resume and pause are no-ops for this ad.
     */
    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }
}
