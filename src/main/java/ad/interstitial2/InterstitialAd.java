/*
 * Wraps an SDK interstitial and shows it only once both the app's show call and the SDK's render
 * callback have happened. show stores the activity in a weak reference and sends the eCPM as the
 * win price. showAd3, called from the loader on render success, then displays the ad in that
 * activity if it is still alive. destroy tears down the SDK ad and drops the activity reference.
 */
package ad.interstitial2;

import android.app.Activity;
import android.view.View;

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.core.interstitial.EvvitraInterstitialAd;

import app.core.ad.base.slot.AdSlot2;
import app.core.ad.base.obj.AdActions;
import app.ad.core.base.info.common.AdInteractionListener;
import app.core.ad.base.obj.interaction.InterstitialAdBase;
import app.ads.report.bidding.bean.BiddingReportBean;

import java.lang.ref.WeakReference;

/**
 * Wraps an SDK interstitial. nativeAd is the SDK ad object that shows itself and receives the win
 * notice.
 */
public class InterstitialAd extends InterstitialAdBase<EvvitraInterstitialAd> {

    /**
     * Set by show and cleared by destroy; because it is weak, the activity can be collected, and
     * showAd3 then finds null and does nothing.
     */
    public WeakReference<Activity> activityRef;
    public InterstitialAd(EvvitraInterstitialAd interstitialAd, AdSlot2 adSlot2) {
        super(interstitialAd, adSlot2);
    }

    /**
     * Does nothing unless attachActivity stored an activity that is still alive and nativeAd is set.
     */
    public void showAd3() {
        if(activityRef != null){
            Activity activity = activityRef.get();
            if(activity != null && nativeAd != null){
                nativeAd.showAd(activity);
            }
        }
    }

    @Override
    public void show(Activity activity, AdInteractionListener listener) {
        super.show(activity, listener);
        // Without nativeAd no activity is stored, so showAd3 never shows this ad.
        if (null == nativeAd) {
            return;
        }
        // If render success arrives before this line runs, showAd3 finds no activity and that call
        // shows nothing. The win price below is sent again on every show call.
        activityRef = new WeakReference<>(activity);
        //实际竞胜的价格
        nativeAd.notifyWinPrice(getEcpm(), EvvitraBidderSource.OtherReason);
    }

    @Override
    public void bindDislikeView(View dislikeView) {
        AdActions.bindDislikeView(this, dislikeView);
    }

    @Override
    public void destroy() {
        // The SDK ad is destroyed first, before the activity reference is dropped and the base
        // cleanup runs.
        if(nativeAd != null){
            nativeAd.destroy();
        }

        if(activityRef != null){
            // Clearing and dropping the reference makes any later showAd3 call a no-op.
            activityRef.clear();
            activityRef = null;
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
    public void reportExposure() {
        AdActions.reportExposure(this);
    }

    @Override
    public void reportClick() {
        AdActions.reportClick(this);
    }

    @Override
    public void reportImpression() {
        AdActions.notifyExposed(this);
    }

    @Override
    public void sendLossNotification(int winPrice, int winBidOrder, String winAdn, BiddingReportBean reportBean) {
    }

    @Override
    public boolean isValid() {
        // Same 3-hour window as the feed ad: 10,800,000 ms after loadTime.
        return System.currentTimeMillis() - loadTime < 3 * 60 * 60 * 1000L;
    }

    @Override
    public boolean isVerticalCreative() {
        return false;
    }

    @Override
    public boolean isSelfRendering() {
        return true;
    }

    @Override
    public void setBidPrice(int price) {

    }

    @Override
    public int getImageWidth() {
        // No image size is reported; both dimensions are 0.
        return 0;
    }

    @Override
    public int getImageHeight() {
        return 0;
    }

    @Override
    public boolean isClickable() {
        return true;
    }
}
