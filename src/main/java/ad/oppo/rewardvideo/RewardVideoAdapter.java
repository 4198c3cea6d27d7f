/*
 * Adapts a loaded SDK reward video to the app's reward object. showReward runs the base step and
 * then asks the SDK instance to play, and destroy releases the SDK ad before the base cleanup. Win
 * and loss results are forwarded to the SDK for bidding. Exposure and tracking pause/resume go to
 * AdActions. The object counts as valid for up to twenty minutes after loadTime.
 */
package ad.oppo.rewardvideo;

import android.app.Activity;
import android.view.View;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;

import app.core.ad.base.obj.AdActions;
import app.ad.info.reward.RewardVideoListener;
import app.ad.info.reward.RewardVideoObj;
import app.core.ad.base.slot.AdSlot2;
import app.ads.report.bidding.bean.BiddingReportBean;

/**
 * Wraps an SDK RewardVideoAd as the app's reward object. In this class, nativeAd is that SDK instance.
 */
public class RewardVideoAdapter extends RewardVideoObj<RewardVideoAd> {
    public RewardVideoAdapter(RewardVideoAd adInfo, AdSlot2 adSlot) {
        super(adInfo, adSlot);
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public void bindView(View view) {
        registerView(view);
    }

    @Override
    public void trackExposure() {
        AdActions.reportExposure(this);
    }

    @Override
    public void showReward(Activity activity, RewardVideoListener listener) {
        super.showReward(activity, listener);
        // The base showReward always runs with the listener, even when there is no SDK ad to show.
        if (nativeAd == null) return;
        nativeAd.showAd();
    }

    @Override
    public boolean isSkippable() {
        return true;
    }

    /**
     * Playback is not paused here; only pauseTracking forwards to AdActions.
     */
    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
        // The SDK ad is released before the base destroy runs.
        if (nativeAd != null) {
            nativeAd.destroyAd();
        }
        super.destroy();
    }

    @Override
    public void pauseTracking() {
        AdActions.pause(this);
    }

    @Override
    public void resumeTracking() {
        AdActions.resume(this);
    }

    @Override
    public boolean isValid() {//有效时间
        // 1200 * 1000 is 1,200,000 ms, or 20 minutes. The comparison is inclusive, so an ad loaded
        // exactly 1,200,000 ms ago is still valid.
        return System.currentTimeMillis() - loadTime <= 1200 * 1000;
    }

    @Override
    public void sendWinNotification(int winEcpm) {
        if (nativeAd == null) return;
        nativeAd.notifyRankWin(winEcpm);
    }

    @Override
    public void sendLossNotification(int winEcpm, int lossReason, String lossWinnerRtbPrice, BiddingReportBean reportBean) {
        if (nativeAd == null) return;
        // Maps loss reasons for the SDK: 2 is sent as 2 and 0 is sent as 1. Any other value, for
        // example 5, is sent as 4. Every case passes "mob" and the winning eCPM.
        if (lossReason == 2) {
            nativeAd.notifyRankLoss(2, "mob", winEcpm);
        } else if (lossReason == 0) {
            nativeAd.notifyRankLoss(1, "mob", winEcpm);
        } else
            nativeAd.notifyRankLoss(4, "mob", winEcpm);
    }
}
