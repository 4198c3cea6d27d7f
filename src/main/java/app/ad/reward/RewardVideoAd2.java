/*
 * Reward-video wrapper around an EvvitraRewardedVideoAd that always reports itself as a bidding ad
 * with its price ready. It routes privacy, permission, introduce and shown events to AdActions,
 * and leaves loss notice, bid price, pause and resume empty. The activity is held only through a
 * weak reference between the two show steps, so an activity that has been collected makes
 * showRewardAd do nothing. destroy releases the SDK ad and that reference before the base cleanup.
 */
package app.ad.reward;

import android.app.Activity;
import android.view.View;

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.core.reward.EvvitraRewardedVideoAd;

import app.core.ad.base.obj.AdActions;
import app.ad.info.reward.RewardVideoListener;
import app.ad.info.reward.RewardVideoObj;
import app.core.ad.base.slot.AdSlot2;
import app.ads.report.bidding.bean.BiddingReportBean;

import java.lang.ref.WeakReference;

/**
 * Wraps a loaded Evvitra reward video. Showing takes two steps: showReward reports the win and
 * records the activity, then showRewardAd, run on the SDK's render success, does the display.
 */
public class RewardVideoAd2 extends RewardVideoObj<EvvitraRewardedVideoAd> {

    /**
     * Written by showReward, read by showRewardAd and cleared in destroy; it stays null if
     * showReward finds no SDK ad.
     */
    public WeakReference<Activity> activityRef;

    public RewardVideoAd2(EvvitraRewardedVideoAd evvitraRewardAd, AdSlot2 adSlot) {
        super(evvitraRewardAd, adSlot);
    }

    @Override
    public int getSdkVersion() {
        return 0;
    }

    @Override
    public int getAdVersion() {
        return 0;
    }

    @Override
    public boolean isBidding() {
        return true;
    }

    @Override
    public boolean isPriceReady() {
        return true;
    }

    @Override
    public void openPrivacy() {
        AdActions.handlePrivacy(this);
    }

    @Override
    public void openPermission() {
        AdActions.handlePermission(this);
    }

    @Override
    public void openIntroduce() {
        AdActions.handleIntroduce(this);
    }

    @Override
    public void onViewShown(View container) {
        AdActions.reportShown(this,container);
    }

    @Override
    public void sendLossNotification(int winCpm, int lossReason, String winADN, BiddingReportBean biddingReportBean) {
    }

    @Override
    public void setBidPrice(int sourcePrice) {

    }


    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public boolean isDownloadApp() {
        return false;
    }

    @Override
    public boolean isValid() {
        // valid for three hours after loading
        long now = System.currentTimeMillis();
        // Three hours is 10,800,000 ms, which fits in an int; an ad loaded 2 h 59 min ago is still
        // valid, one loaded exactly 3 h ago is not.
        return now - loadTime < 3 * 60 * 60 * 1000;
    }

    @Override
    public void showReward(Activity activity, RewardVideoListener listener) {
        super.showReward(activity, listener);
        // The base call always runs first; without an SDK ad no activity is stored, so a later
        // showRewardAd returns early.
        if (nativeAd == null) return;
        activityRef = new WeakReference<>(activity);
        // the ad itself is shown once the SDK reports a successful render
        nativeAd.notifyWinPrice(getEcpm(), EvvitraBidderSource.OtherReason);
    }

    public void showRewardAd() {
        // Each guard returns silently: showReward has not stored an activity, the activity has
        // been collected, or the SDK ad is gone.
        if (activityRef == null) return;
        Activity activity = activityRef.get();
        if (activity == null) return;
        if (nativeAd == null) return;
        nativeAd.showAd(activity);
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // Clearing and nulling the reference makes any later render callback reaching showRewardAd
        // a no-op.
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        super.destroy();
    }
}
