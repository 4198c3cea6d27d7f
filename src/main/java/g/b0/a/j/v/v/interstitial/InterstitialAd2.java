package g.b0.a.j.v.v.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import app.ad.core.base.info.common.AdInteractionListener;
import app.ads.report.bidding.bean.BiddingReportBean;
import app.core.ad.base.obj.interaction.InterstitialAdBase;
import app.core.ad.base.slot.AdSlot2;
import app.module.ad.sdk.csj.AdHelper;

/**
 * Wraps one Pangle (GroMore) interstitial, which the SDK shows over an activity; its show, click
 * and close reach the base, bid outcomes go back to the SDK ad.
 */
public class InterstitialAd2 extends InterstitialAdBase<TTFullScreenVideoAd> {

    public InterstitialAd2(TTFullScreenVideoAd nativeAd, AdSlot2 slot) {
        super(nativeAd, slot);
    }

    @Override
    public void show(Activity activity, AdInteractionListener listener) {
        super.show(activity, listener);
        if (nativeAd == null) {
            return;
        }
        nativeAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                onAdExpose();
            }

            @Override
            public void onAdVideoBarClick() {
                onAdClick();
            }

            @Override
            public void onAdClose() {
                InterstitialAd2.this.onAdClose();
            }
        });
        nativeAd.showFullScreenVideoAd(activity);
    }

    @Override
    public void sendWinNotification(int price) {
        if (nativeAd != null) {
            nativeAd.win(price);
        }
    }

    @Override
    public void sendLossNotification(int price, int code, String winAd, BiddingReportBean report) {
        if (nativeAd != null) {
            nativeAd.loss(price, code == 2 ? "201" : "102", AdHelper.getWinBidder(winAd));
        }
    }
}
