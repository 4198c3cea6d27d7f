/*
 * Wraps an SDK unified interstitial ad for the interstitial base class. show() registers the
 * listener through the base, then displays the ad in full-screen or normal mode, and destroy
 * releases the SDK ad. Exposure, click, close and view registration are reported through
 * AdActions. Validity combines an optional base check with the SDK's own check. Bidding results go
 * to the SDK ad as a win price or a loss map.
 */
package app.ad.gdt.interstitial;

import android.app.Activity;
import android.view.View;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import app.core.ad.channel.gdt.GdtUtils;
import app.core.ad.base.obj.AdActions;
import app.ad.core.base.info.common.AdInteractionListener;
import app.core.ad.base.obj.interaction.InterstitialAdBase;
import app.core.ad.base.slot.AdSlot2;
import app.core.feature.FeatureSwitch;
import app.ads.report.bidding.bean.BiddingReportBean;

import java.util.HashMap;
import java.util.Map;

public class GdtInterstitialAd extends InterstitialAdBase<UnifiedInterstitialAD> {
    
    public GdtInterstitialAd(UnifiedInterstitialAD nativeAd, AdSlot2 adSlot) {
        super(nativeAd, adSlot);
    }

    @Override
    public void show(Activity activity, AdInteractionListener listener) {
        // The base show runs before the null check, so the listener is handed over even when there
        // is no SDK ad to display.
        super.show(activity, listener);
        if (nativeAd == null) {
            return;
        }
        // showType 2 uses showFullScreenAD and any other value uses show; the loader picks
        // loadFullScreenAD on the same value, so load and show modes match.
        if (adSlot.config.content.showType == 2) {
            nativeAd.showFullScreenAD(activity);
        } else {
            nativeAd.show(activity);
        }
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            // The SDK ad is destroyed before the base cleanup, which still runs when the ad is
            // null.
            nativeAd.destroy();
        }
        super.destroy();
    }

    @Override
    public void markExposed() {
        AdActions.reportExposure(this);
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

        // With FeatureSwitch off, the base result is ignored and only the SDK decides.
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
        // Reason 2 is sent as 10001; every other reason is sent as 1.
        if (loseReason == 2) {
            map.put("lossReason", 10001);
        } else {
            map.put("lossReason", 1);
        }
        // biddingReportBean must not be null, since winnerAdn is read from it directly.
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
    public void attachView(View adView) {
        AdActions.registerView(this, adView);
    }

    @Override
    public void markClosed() {
        AdActions.reportClose(this);
    }

}
