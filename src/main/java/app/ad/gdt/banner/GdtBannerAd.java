/*
 * Wraps an SDK unified banner view as a template ad. The view itself is what gets shown, and
 * destroy releases it before the base cleanup. Exposure, click, close and view registration are
 * reported through AdActions. Bidding outcomes go straight to the SDK view: a win with its price,
 * and a loss as a map of win price, reason code and network id. Every SDK call is skipped when the
 * view is null.
 */
package app.ad.gdt.banner;

import android.content.Context;
import android.view.View;

import com.qq.e.ads.banner2.UnifiedBannerView;

import app.core.ad.channel.gdt.GdtUtils;
import ad.template.TemplateAdListener;
import ad.template.TemplateObj;
import app.core.ad.base.obj.AdActions;
import app.core.ad.base.slot.AdSlot2;
import app.core.feature.FeatureSwitch;
import app.ads.report.bidding.bean.BiddingReportBean;

import java.util.HashMap;
import java.util.Map;

public class GdtBannerAd extends TemplateObj<UnifiedBannerView> {

    public GdtBannerAd(UnifiedBannerView nativeAd, AdSlot2 adSlot) {
        super(nativeAd, adSlot);

    }

    @Override
    public void destroy() {
        // The SDK view is released first; the base cleanup runs even when there is no view.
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
        // The banner view is itself a View, so it is returned as is and the context is not used.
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

        // The base check only applies while FeatureSwitch is on; with the switch off, a
        // base-invalid ad still falls through to the SDK's own isValid.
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
        // With no SDK view there is nothing to notify, so the loss is dropped without building the
        // map.
        if (nativeAd == null) {
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("winPrice", winBidPrice);
        // Reason 2 maps to 10001 and any other reason, such as 0 or 3, maps to 1.
        if (loseReason == 2) {
            map.put("lossReason", 10001);
        } else {
            map.put("lossReason", 1);
        }
        // biddingReportBean must not be null, since its winnerAdn is read directly.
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
        // Only stores the listener; unlike the express ad, nothing is rendered here.
        super.setListener(listener);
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
