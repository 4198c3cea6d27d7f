/*
 * Adapts a loaded SDK hot splash ad to the app's splash object. showAd2 runs the base display step
 * and then asks the SDK to show the splash on the Activity that owns the container. destroy
 * releases the SDK ad before the base cleanup. Win and loss results are forwarded to the SDK. The
 * splash is not skippable, pause and resume do nothing, and tracking calls go to AdActions.
 */
package ad.oppo.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.heytap.msp.mobad.api.ad.HotSplashAd;

import app.core.ad.base.obj.AdActions;
import ad.splash.SplashAdListener;
import ad.splash.SplashObj;
import app.core.ad.base.slot.AdSlot2;
import app.ads.report.bidding.bean.BiddingReportBean;

/**
 * Wraps an SDK HotSplashAd as the app's splash object. In this class, nativeAd is that SDK instance.
 */
public class SplashAdapter extends SplashObj<HotSplashAd> {
    public SplashAdapter( HotSplashAd adInfo, AdSlot2 adSlot) {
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
    public void onViewShown(View v) {
        super.onViewShown(v);
    }

    @Override
    public boolean isSkippable() {
        return false;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void showAd2(ViewGroup adContainer, SplashAdListener listener) {
        super.showAd2(adContainer, listener);
        if (nativeAd == null) return;
        // The container's context is cast to Activity, so a container whose context is not an
        // Activity throws ClassCastException here.
        nativeAd.showAd((Activity) adContainer.getContext());
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            // The SDK ad is released before the base destroy runs.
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
        // Valid while less than 1,200,000 ms (20 minutes) has passed since loadTime. Unlike the
        // reward adapter, exactly 1,200,000 ms already counts as expired.
        return System.currentTimeMillis() - loadTime < 1200 * 1000;
    }

    @Override
    public void trackExposure() {
        AdActions.reportExposure(this);
    }

    @Override
    public void sendWinNotification(int winEcpm) {
        if (nativeAd == null) return;
        nativeAd.notifyRankWin(winEcpm);
    }

    @Override
    public void sendLossNotification(int winEcpm, int lossReason, String lossWinnerRtbPrice, BiddingReportBean reportBean) {
        if (nativeAd == null) return;
        // Same mapping as the reward adapter: reason 2 is sent as 2, 0 as 1, and any other value
        // as 4. Each is sent with "mob" and the winning eCPM.
        if (lossReason == 2) {
            nativeAd.notifyRankLoss(2, "mob", winEcpm);
        } else if (lossReason == 0) {
            nativeAd.notifyRankLoss(1, "mob", winEcpm);
        } else
            nativeAd.notifyRankLoss(4, "mob", winEcpm);
    }
}
