/*
 * Adapts an SDK RewardedVideoAd to the app's RewardVideoObj for bidding. showReward lets the base
 * class handle the show first and then asks the SDK to play the video. A win computes and stores a
 * settle price and reports one more than it to the SDK. A loss passes the runner-up price with a
 * mapped reason, and destroy releases the SDK ad before the base object.
 */
package app.ad.huichuan.rewardvideo;

import android.app.Activity;
import android.view.View;

import com.noah.api.RewardedVideoAd;
import com.evveza.ad.partner.huichuan.HCUtils;

import app.core.ad.base.obj.AdActions;
import app.ad.info.reward.RewardVideoListener;
import app.ad.info.reward.RewardVideoObj;
import app.core.ad.base.slot.AdSlot2;
import app.ads.report.bidding.bean.BiddingReportBean;

public class RewardVideoAdWrapper extends RewardVideoObj<RewardedVideoAd> {

    /**
     * Set by sendWinNotification; 0 until a win is reported.
     */
    public int settlePrice;

    public RewardVideoAdWrapper(RewardedVideoAd d, AdSlot2 ad) {
        super(d, ad);
    }



    @Override
    public void pauseDownload() {
        AdActions.pauseDownload(this);
    }

    @Override
    public void resumeDownload() {
        AdActions.resumeDownload(this);
    }

    @Override
    public void cancelDownload() {
        AdActions.cancelDownload(this);
    }

    @Override
    public void startDownload(View download) {
        AdActions.startDownload(this, download);
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public boolean isVertical() {
        // Always reported as vertical, whatever video the SDK supplied.
        return true;
    }

    @Override
    public void sendWinNotification(int secondPrice) {
        // Derived from the scaled bid, the raw SDK price kept in the extra data, the runner-up
        // price and the slot.
        settlePrice = HCUtils.calcSettlePrice(getEcpm(), getExtra().ecpm, secondPrice, getAdSlot());
        if (nativeAd != null) {
            // The SDK receives one more than the stored price, e.g. 701 for a settle price of 700.
            nativeAd.sendWinNotification(settlePrice + 1);
        }
    }

    @Override
    public void sendLossNotification(int secondPrice, int lossReason, String winAdn, BiddingReportBean reportBean) {
        if (nativeAd != null) {
            // The runner-up price is passed unchanged with the loss reason mapped to the SDK's
            // code.
            nativeAd.sendLossNotification(secondPrice, HCUtils.toLossReason(lossReason));
        }
    }

    @Override
    public int getSettlePrice() {
        return settlePrice;
    }

    @Override
    public boolean isBidding() {
        return true;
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
    public void showReward(Activity activity, RewardVideoListener adInteractionListener) {
        // The base show handling runs even when no ad is held; only the SDK show is skipped.
        super.showReward(activity, adInteractionListener);
        if (nativeAd == null) {
            return;
        }

        //展示广告
        nativeAd.show();
    }

    @Override
    public void destroy() {
        //激励视频广告销毁
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }

    @Override
    public boolean isValid() {
        // Without an ad the wrapper is never valid; otherwise the SDK decides.
        if (nativeAd == null) {
            return false;
        }
        return nativeAd.isValid();
    }
}
