/*
 * Wraps a loaded interstitial SDK ad so that InterstitialAdBase can show it and receive its
 * events. show() first runs the base logic, then attaches the SDK listener, and only then asks the
 * SDK to display the ad, so the listener is in place before display begins. destroy() releases the
 * SDK object and clears the field, which makes a later show() return right after the base call.
 */
package app.ad.interaction;

import android.app.Activity;

import com.torvalia.adsdk.lib.interf.PtgInteractionAd;

import app.ad.core.base.info.common.AdInteractionListener;
import app.core.ad.base.obj.interaction.InterstitialAdBase;
import app.core.ad.base.slot.AdSlot2;
import app.ads.report.bidding.bean.BiddingReportBean;

public class InteractionAd extends InterstitialAdBase<PtgInteractionAd> {

    public InteractionAd(PtgInteractionAd ad, AdSlot2 slot) {
        super(ad, slot);
    }

    @Override
    public void show(Activity activity, AdInteractionListener listener) {
        super.show(activity, listener);
        if (nativeAd == null) {
            return;
        }
        // Each SDK event goes to the matching base hook: a click calls onAdClick, a dismiss calls
        // onAdClose and a show calls onAdExpose.
        nativeAd.setAdInteractionListener(new PtgInteractionAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                onAdClick();
            }

            @Override
            public void onAdDismiss() {
                 InteractionAd.this.onAdClose();
            }

            @Override
            public void onAdShow() {
                InteractionAd.this.onAdExpose();
            }

            @Override
            public void onRenderError(int code, String message) {

            }
        });
        nativeAd.showInteractionAd(activity);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        super.destroy();
    }

    @Override
    public boolean isValid() {
        // The ad stays valid for 50 * 60 * 1000 = 3,000,000 ms (50 minutes) after loadTime. At 49
        // minutes it is valid; at 50 it is not.
        return System.currentTimeMillis() - loadTime < 50 * 60 * 1000;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public int getBidPrice() {
        return 0;
    }

    @Override
    public void sendLossNotification(int price, int code, String winAd, BiddingReportBean biddingReportBean) {

    }

    @Override
    public void setBidPrice(int price) {

    }

    @Override
    public boolean isBidding() {
        return true;
    }
}
