/*
 * Wraps an SDK RewardVideoAd as the app's reward-video object. Lifecycle hooks forward to
 * AdActions reporting, while showing, bidding notices and destroy forward to the SDK ad after a
 * null check. Validity is a fixed age limit counted from loadTime. The material size is reported
 * as 0 by 0, and the object always counts as a video ad.
 */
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
        AdActions.reportShown(this, null);
    }

    @Override
    public void onAdFinish() {
        AdActions.onAdCompleted(this);
    }

    @Override
    public void trackClose() {
        AdActions.reportClose(this);
    }

    @Override
    public void showReward(Activity activity, RewardVideoListener listener) {
        // The base showReward runs before the SDK show. With a null nativeAd, only the base part
        // runs.
        super.showReward(activity, listener);
        if (nativeAd != null) {
            nativeAd.showAd(activity);
        }
    }

    @Override
    public boolean isValid() {
        // 1,200,000 ms is 20 minutes, the same span as MaplehazeAdUtils.getShortExpireMillis. An
        // ad loaded 19 minutes ago is valid; one loaded exactly 20 minutes ago is not.
        if (System.currentTimeMillis() - loadTime < 1200000L) {
            return true;
        }
        return false;
    }

    @Override
    public void sendWinNotification(int price) {
        if (nativeAd != null) {
            // The winning price is passed to the SDK unchanged.
            nativeAd.sendWinNotification(price);
        }
    }

    @Override
    public void sendLossNotification(int winPrice, int lossReason, String adnId, BiddingReportBean biddingReport) {
        if (nativeAd != null) {
            // Loss reasons map as follows: 0 becomes 1, 2 or 4 become 3, and any other becomes 4.
            // Nothing is sent when nativeAd is null.
            int reason = 4;
            if (lossReason == 0) {
                reason = 1;
            } else if (lossReason == 4 || lossReason == 2) {
                reason = 3;
            }
            // winPrice passes through as given; only the reason code is remapped.
            nativeAd.sendLossNotification(winPrice, reason);
        }

    }

    @Override
    public void registerView(View view) {
        AdActions.registerView(this, view);
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            // The SDK ad is destroyed before the base destroy runs, so the base cleanup comes
            // last.
            nativeAd.onDestroy();
        }
        super.destroy();

    }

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

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }
}
