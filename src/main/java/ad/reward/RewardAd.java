/*
 * Wraps a prepared SDK reward video as a bidding, cacheable reward object. Showing, win/loss
 * reporting and teardown go to the wrapped video held as nativeAd, and render and shown events go
 * to AdActions. RewardLoader creates it when the video is prepared.
 */
package ad.reward;

import android.app.Activity;
import android.view.View;

import com.fl.saas.ydsdk.YdVideo;

import app.core.ad.base.obj.AdActions;
import app.ad.info.reward.RewardVideoListener;
import app.ad.info.reward.RewardVideoObj;
import app.core.ad.base.slot.AdSlot2;
import app.ads.report.bidding.bean.BiddingReportBean;

public class RewardAd extends RewardVideoObj<YdVideo> {

    public RewardAd(YdVideo ydVideo, AdSlot2 adSlot2) {
        super(ydVideo, adSlot2);
    }


    @Override
    public void showReward(Activity context, RewardVideoListener interactionListener) {
        // After the base showReward, the video plays only if the SDK reports it ready. Unlike the
        // interstitial, this show call takes no Activity.
        super.showReward(context, interactionListener);
        if (nativeAd == null) return;
        if (nativeAd.isReady()) {
            nativeAd.show();
        }
    }


    @Override
    public void onRenderSuccess() {
        AdActions.render(this);
    }

    @Override
    public void onAdExposure() {
        // Exposure is reported as a shown event with a null view, through the same helper that
        // onViewShown calls with a real view.
        AdActions.reportShown(this, null);
    }


    @Override
    public void onRenderFail() {
        AdActions.handleRenderFail(this);
    }

    @Override
    public void sendLossNotification(int auctionPrice, int Losses, String lossType, BiddingReportBean biddingReportBean) {
        if (nativeAd == null) return;
        // Only auctionPrice is sent, with a last argument of 0. The loss count, loss type and
        // report bean are ignored.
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
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();

    }

    @Override
    public boolean isValid() {
        // The object stops being valid 1,200,000 ms (20 minutes) after loadTime.
        return System.currentTimeMillis() - loadTime < 1200000;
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
    public boolean isExpressAd() {
        return false;
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

}
