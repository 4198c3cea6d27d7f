/*
 * Wraps an SDK native express ad view as a template ad, in the same shape as the banner wrapper.
 * The view is returned for display and destroy releases it. Exposure, click, close and view
 * registration go through AdActions. Setting a listener is what triggers render() on the view, so
 * rendering waits until a listener is stored. Win and loss notices go to the SDK view unless it is
 * null.
 */
package app.ad.gdt.express;

import android.content.Context;
import android.view.View;

import com.qq.e.ads.nativ.NativeExpressADView;

import app.core.ad.channel.gdt.GdtUtils;
import ad.template.TemplateAdListener;
import ad.template.TemplateObj;
import app.core.ad.base.obj.AdActions;
import app.core.ad.base.slot.AdSlot2;
import app.core.feature.FeatureSwitch;
import app.ads.report.bidding.bean.BiddingReportBean;

import java.util.HashMap;
import java.util.Map;

public class GdtExpressAd extends TemplateObj<NativeExpressADView> {

    public GdtExpressAd(NativeExpressADView nativeAd, AdSlot2 adSlot) {
        super(nativeAd, adSlot);

    }

    @Override
    public void destroy() {
        // The SDK view is destroyed before the base cleanup, which runs even without a view.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }

    @Override
    public void markExposed() {
        AdActions.reportExposure(this);
    }

    @Override
    public View getView(Context context) {
        // The express view is itself a View, so the context argument is not needed.
        return nativeAd;
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public boolean isValid() {
        if (nativeAd == null) {
            return false;
        }

        // FeatureSwitch gates the base check; when the switch is off, only the SDK's isValid
        // decides.
        boolean needCheck = FeatureSwitch.isEnabled() && !super.isValid();
        if (needCheck) {
            return false;
        }

        return nativeAd.isValid();

    }

    @Override
    public void pause() {

    }

    @Override
    public void markClicked() {
        AdActions.reportClick(this);
    }

    @Override
    public boolean isCached() {
        return false;
    }

    @Override
    public void resume() {

    }

    @Override
    public int getRenderType() {
        return 0;
    }

    @Override
    public void sendLossNotification(int winBidPrice, int loseReason, String adsource_id, BiddingReportBean biddingReportBean) {
        if (nativeAd == null) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("winPrice", winBidPrice);
        // A loseReason of 2 is sent as 10001; any other value is sent as 1.
        if (loseReason == 2) {
            map.put("lossReason", 10001);
        } else {
            map.put("lossReason", 1);
        }
        // biddingReportBean must be non-null, because winnerAdn is read from it without a check.
        map.put("adnId", GdtUtils.getAdnId(adsource_id, biddingReportBean.winnerAdn));
        nativeAd.sendLossNotification(map);
    }

    @Override
    public void sendWinNotification(int biddingPrice) {
        if (nativeAd == null) {
            return;
        }
        nativeAd.sendWinNotification(biddingPrice);
    }

    @Override
    public void setListener(TemplateAdListener listener) {
        // The base listener is stored first and rendering is started afterwards; a null view
        // stores the listener but renders nothing.
        super.setListener(listener);
        if(nativeAd != null){
            nativeAd.render();
        }

    }

    @Override
    public void attachView(View adView) {
        AdActions.registerView(this, adView);
    }

    @Override
    public void markClosed() {
        AdActions.reportClose(this);
    }
}
