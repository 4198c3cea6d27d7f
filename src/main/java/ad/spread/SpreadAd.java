/*
 * Wraps a loaded SDK splash ad for the framework's splash flow. The loaded ad in nativeAd does the
 * showing. The separate spread request object, which SpreadLoader sets through setYdSpread,
 * receives win/loss results and is destroyed on teardown. Render success and shown events go to
 * the base class, while exposure and render failure go to AdActions.
 */
package ad.spread;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.fl.saas.base.interfaces.SpreadLoadListener;
import com.fl.saas.ydsdk.YdSpread;

import app.core.ad.base.obj.AdActions;
import ad.splash.SplashAdListener;
import ad.splash.SplashObj;
import app.core.ad.base.slot.AdSlot2;
import app.ads.report.bidding.bean.BiddingReportBean;

public class SpreadAd extends SplashObj<SpreadLoadListener.SpreadAd> {

    /**
     * This stays null until setYdSpread is called, and until then win and loss notifications do
     * nothing.
     */
    public YdSpread ydSpread;

    public SpreadAd(SpreadLoadListener.SpreadAd spreadAd, AdSlot2 adSlot2) {
        super(spreadAd, adSlot2);
    }



    @Override
    public void onViewShown(View view) {
        super.onViewShown(view);

    }

    public void setYdSpread(YdSpread ydSpread) {
        this.ydSpread = ydSpread;
    }

    @Override
    public void showAd2(ViewGroup viewGroup, SplashAdListener splashAdListener) {
        super.showAd2(viewGroup, splashAdListener);
        if (nativeAd == null) return;
        // The Activity overload is used when the container's context is an Activity. Any other
        // context falls back to showing with the container alone.
        if (viewGroup.getContext() instanceof Activity) {
            nativeAd.show((Activity) viewGroup.getContext(), viewGroup);
        }else{
            nativeAd.show(viewGroup);
        }
    }

    @Override
    public void onRenderSuccess() {
        super.onRenderSuccess();
    }


    @Override
    public void onAdExposure() {
        AdActions.reportExposure(this);
    }


    @Override
    public void onRenderFail() {
        AdActions.handleRenderFail(this);
    }

    @Override
    public void sendLossNotification(int auctionPrice, int Losses, String lossType, BiddingReportBean biddingReportBean) {
        if (ydSpread == null) return;
        ydSpread.biddingResultUpload(false, auctionPrice, 0);
    }

    @Override
    public void sendWinNotification(int floorPrice) {
        if (ydSpread == null) return;
        ydSpread.biddingResultUpload(true, floorPrice, 0);
    }


    @Override
    public void destroy() {
        // Clearing the field after destroy turns a second destroy, and any later win or loss
        // notice, into a no-op for the SDK object.
        if (ydSpread != null) {
            ydSpread.destroy();
            ydSpread = null;
        }
        super.destroy();
    }

    @Override
    public boolean isValid() {
        // The ad expires 1,200,000 ms (20 minutes) after loadTime.
        return System.currentTimeMillis() - loadTime < 1200000;
    }

    @Override
    public boolean isBidding() {
        return true;
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    public int getImageMode() {
        return 0;
    }

    @Override
    public int getInteractionType() {
        return 0;
    }

    @Override
    public void pause() {

    }

    @Override
    public boolean isTemplateAd() {
        return false;
    }

    @Override
    public void resume() {

    }

}
