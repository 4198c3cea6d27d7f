package app.splash;

import android.view.View;
import android.view.ViewGroup;

import com.maplehaze.adsdk.splash.SplashAd;

import app.core.ad.base.obj.AdActions;
import ad.splash.SplashObj;
import ad.splash.SplashAdListener;
import app.core.ad.base.slot.AdSlot2;
import app.ads.report.bidding.bean.BiddingReportBean;

/**
 * Adapts an SDK splash ad to SplashObj: reports go through AdActions, bidding results are passed
 * to the SDK ad, validity depends on the inherited loadTime, and showAd2 renders into a container.
 * SplashAdLoader builds it and fills in its fields.
 */
public class SplashAdWrapper extends SplashObj<SplashAd> {

    public SplashAdWrapper(SplashAd bean, AdSlot2 slot) {
        super(bean, slot);
    }

    @Override
    public void reportExposure() {
        AdActions.reportExposure(this);
    }

    @Override
    public void reportClick() {
        AdActions.reportClick(this);
    }

    @Override
    public void reportDismiss() {
        AdActions.reportClose(this);
    }

    @Override
    public int getRenderType() {
        return 0;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public boolean isBidding() {
        // Always returns true, so win and loss notices below are expected for this ad.
        return true;
    }

    @Override
    public void sendWinNotification(int price) {
        // nativeAd is inherited from SplashObj; a null ad means there is nothing to notify.
        if (nativeAd == null) {
            return;
        }
        nativeAd.sendWinNotification(price);
    }

    @Override
    public void sendLossNotification(int highPrice, int lossReason, String winAdn, BiddingReportBean slotFromBean) {
        if (nativeAd == null) {
            return;
        }
        // map the bidding loss code to the SDK's loss reason
        int reason;
        // Maps loss codes: 0 becomes 1, 2 or 4 become 3, and any other value becomes 4; for
        // example, lossReason 2 sends reason 3 with highPrice unchanged.
        if (lossReason == 0) {
            reason = 1;
        } else if (lossReason == 4 || lossReason == 2) {
            reason = 3;
        } else {
            reason = 4;
        }
        nativeAd.sendLossNotification(highPrice, reason);
    }

    @Override
    public boolean isValid() {
        // the ad stays usable for 20 minutes
        return System.currentTimeMillis() - loadTime < 1000 * 60 * 20;
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            // The SDK ad is destroyed before the base class destroy runs.
            nativeAd.destroy();
        }
        super.destroy();
    }


    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void onViewShown(View view) {
        super.onViewShown(view);
    }

    @Override
    public void showAd2(ViewGroup viewGroup, SplashAdListener adInteractionListener) {
        // The base showAd2 runs first, then the SDK ad is shown in the same container unless
        // nativeAd is null.
        super.showAd2(viewGroup, adInteractionListener);
        if (nativeAd == null) {
            return;
        }
        nativeAd.showAd(viewGroup);
    }
}
