/*
 * Wraps a loaded Sigmob interstitial so the shared InterstitialAdBase can show it, age-check it
 * and settle bidding on it. The render, dismiss, click and expose hooks forward to AdActions
 * reporters. Show, destroy and the win and loss notifications act on the wrapped SDK ad held in
 * nativeAd, and each of them is skipped when that ad is null.
 */
package app.sigmob.interstitial;

import android.app.Activity;
import android.view.View;

import com.sigmob.windad.WindAdBiddingLossReason;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;

import app.core.ad.base.slot.AdSlot2;
import app.core.ad.base.obj.AdActions;
import app.ad.core.base.info.common.AdInteractionListener;
import app.core.ad.base.obj.interaction.InterstitialAdBase;
import app.sdk.ads.adn.sigmob.AdnIds;
import app.ads.report.bidding.bean.BiddingReportBean;

import java.util.HashMap;
import java.util.Map;

public class SigmobInterstitialAd extends InterstitialAdBase<WindNewInterstitialAd> {
    public SigmobInterstitialAd(WindNewInterstitialAd windNewInterstitialAd, AdSlot2 adSlot) {
        super(windNewInterstitialAd, adSlot);
    }

    @Override
    public int getHeight() {
        // No material size is known for this ad, so both dimensions report 0.
        return 0;
    }

    @Override
    public int getWidth() {
        return 0;
    }

    @Override
    public boolean isRewardAd() {
        return false;
    }

    @Override
    public boolean isValid() {
        // Age is measured from the slot's load time, and the limit of 6,600,000 ms is 110 minutes.
        // An ad loaded 100 minutes ago (6,000,000 ms) is still valid, but one loaded 111 minutes
        // ago is not.
        long time = System.currentTimeMillis() - getAdSlot().getLoadTime();
        long maxAgeMillis = 6600000L;
        return time <= maxAgeMillis;
    }

    @Override
    public void handleRender() {
        AdActions.render(this);
    }

    @Override
    public void handleDismiss() {
        AdActions.reportClose(this);
    }

    @Override
    public void handleClick(View view) {
        AdActions.reportClick(this);
    }

    @Override
    public void handleExpose() {
        AdActions.reportExposure(this);
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }
    @Override
    public void destroy() {
        if (nativeAd!=null){
            nativeAd.destroy();
        }
        // The SDK ad is destroyed before the base class cleans up its own state.
        super.destroy();
    }

    @Override
    public void show(Activity activity, AdInteractionListener interaction) {
        // The base show runs first. Then the wrapper's own eCPM is handed to the SDK as the bid
        // price, and the SDK shows the ad with an empty options map.
        super.show(activity, interaction);
        if (nativeAd!=null){
            nativeAd.setBidEcpm(getEcpm());
            HashMap<String, String> options = new HashMap<String, String>();
            nativeAd.show(options);
        }
    }

    @Override
    public void sendLossNotification(int mPrice, int reason, String adnId, BiddingReportBean reportBean) {
        if (nativeAd != null) {
            Map<String, Object> info = new HashMap<String, Object>();
            info.put("AUCTION_PRICE", mPrice);//竞败，平台出价
            info.put("CURRENCY", "CNY");
            // Maps the caller's reason code: 2 becomes "2000" and 4 becomes "2001". Any other
            // value, including 0, is reported as the SDK's low-price reason.
            if (reason == 2) {
                info.put("LOSS_REASON", "2000");
            } else if (reason == 4) {
                info.put("LOSS_REASON", "2001");
            } else {
                info.put("LOSS_REASON", WindAdBiddingLossReason.LOSS_REASON_LOW_PRICE.getCode());
            }
            info.put("ADN_ID", AdnIds.toAdnId(adnId));
            nativeAd.sendLossNotificationWithInfo(info);
        }
    }

    @Override
    public void sendWinNotification(int mPrice) {
        if (nativeAd != null) {
            Map<String, Object> info = new HashMap<String, Object>();
            info.put("AUCTION_PRICE", mPrice);//平台出价
            // The highest losing price sent is this ad's own eCPM as parsed at load time.
            info.put("HIGHEST_LOSS_PRICE", getEcpm());//最高竞败出价
            info.put("CURRENCY", "CNY");
            nativeAd.sendWinNotificationWithInfo(info);
        }
    }
}
