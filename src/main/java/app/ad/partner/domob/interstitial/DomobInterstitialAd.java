package app.ad.partner.domob.interstitial;

import android.app.Activity;

import com.bririvan.sdk.common.code.DMAdBiddingCode;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;

import app.ad.core.base.info.common.AdInteractionListener;
import app.ads.report.bidding.bean.BiddingReportBean;
import app.core.ad.base.obj.interaction.InterstitialAdBase;
import app.core.ad.base.slot.AdSlot2;

/**
 * Wraps one rendered DM interstitial template ad, which the SDK shows over an activity; bid
 * outcomes go back to the SDK ad.
 */
public class DomobInterstitialAd extends InterstitialAdBase<DMTemplateAd> {

    public DomobInterstitialAd(DMTemplateAd nativeAd, AdSlot2 slot) {
        super(nativeAd, slot);
    }

    @Override
    public void show(Activity activity, AdInteractionListener listener) {
        super.show(activity, listener);
        if (nativeAd != null) {
            nativeAd.showInteractionAd(activity);
        }
    }

    @Override
    public boolean isValid() {
        return nativeAd != null && nativeAd.isReady() && super.isValid();
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }

    @Override
    public void sendWinNotification(int price) {
        if (nativeAd != null) {
            nativeAd.biddingSuccess(price);
        }
    }

    @Override
    public void sendLossNotification(int price, int reason, String winAd, BiddingReportBean report) {
        if (nativeAd != null) {
            nativeAd.biddingFailed(price, reason == 2 ? DMAdBiddingCode.TIMEOUT : DMAdBiddingCode.BUY_THROUGH_OTHER_CHANNEL);
        }
    }
}
