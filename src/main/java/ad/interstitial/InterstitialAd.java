/*
 * Wraps a loaded SDK interstitial as a bidding, cacheable ad object for the app's ad framework.
 * Showing, win/loss reporting and teardown go to the wrapped SDK object held as nativeAd, while
 * render, shown and exposure events are handed to AdActions helpers. InterstitialLoader creates
 * instances once the SDK reports the ad ready.
 */
package ad.interstitial;

import android.app.Activity;
import android.view.View;

import com.fl.saas.ydsdk.YdInterstitial;

import app.core.ad.base.obj.AdActions;
import app.ad.core.base.info.common.AdInteractionListener;
import app.core.ad.base.obj.interaction.InterstitialAdBase;
import app.core.ad.base.slot.AdSlot2;
import app.ads.report.bidding.bean.BiddingReportBean;

public class InterstitialAd extends InterstitialAdBase<YdInterstitial> {

    public InterstitialAd(YdInterstitial ydInterstitial, AdSlot2 adSlot2) {
        super(ydInterstitial, adSlot2);
    }



    @Override
    public void show(Activity context, AdInteractionListener adInteractionListener) {
        // The base show runs first with the listener. The SDK object is then shown only if it
        // reports ready; otherwise the call returns without showing anything.
        super.show(context, adInteractionListener);
        if (nativeAd == null) return;
        if (nativeAd.isReady()) {
            nativeAd.show(context);
        }
    }

    @Override
    public void destroy() {
        // The SDK object is released before the base teardown runs.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();

    }


    @Override
    public boolean isValid() {
        // The ad stays valid for 1,200,000 ms (20 minutes) after loadTime, and stops being valid
        // at exactly 20 minutes.
        return System.currentTimeMillis() - loadTime < 1200000;
    }

    @Override
    public void sendLossNotification(int auctionPrice, int losses, String s, BiddingReportBean biddingReportBean) {
        if (nativeAd == null) return;
        // Only auctionPrice is forwarded as a loss, with a last argument of 0. The loss count,
        // string and report bean are not used.
        nativeAd.biddingResultUpload(false, auctionPrice, 0);
    }

    @Override
    public void sendWinNotification(int floorPrice) {
        if (nativeAd == null) return;
        nativeAd.biddingResultUpload(true, floorPrice, 0);
    }

    @Override
    public void onViewShown(View view) {
        AdActions.reportShown(this, view);
    }


    @Override
    public void onRenderFail() {
        AdActions.handleRenderFail(this);
    }

    @Override
    public void onRenderSuccess() {
        AdActions.render(this);
    }


    @Override
    public void onAdExposure() {
        AdActions.reportExposure(this);
    }

    @Override
    public boolean isExpressAd() {
        return false;
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public int getImageMode() {
        return 0;
    }

    @Override
    public boolean isBidding() {
        return true;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }


}
