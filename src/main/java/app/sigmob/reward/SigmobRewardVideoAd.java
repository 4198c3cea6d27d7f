/*
 * Wraps a loaded Sigmob rewarded video so the shared RewardVideoObj can show it, age-check it and
 * settle bidding on it. The render, dismiss, click and exposure hooks forward to AdActions.
 * ShowReward, destroy and the win and loss notifications act on the wrapped SDK ad in nativeAd and
 * are skipped when it is null.
 */
package app.sigmob.reward;

import android.app.Activity;
import android.view.View;

import com.sigmob.windad.WindAdBiddingLossReason;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;

import app.core.ad.base.slot.AdSlot2;
import app.core.ad.base.obj.AdActions;
import app.ad.info.reward.RewardVideoListener;
import app.ad.info.reward.RewardVideoObj;
import app.sdk.ads.adn.sigmob.AdnIds;
import app.ads.report.bidding.bean.BiddingReportBean;

import java.util.HashMap;
import java.util.Map;

public class SigmobRewardVideoAd extends RewardVideoObj<WindRewardVideoAd> {
    public SigmobRewardVideoAd(WindRewardVideoAd windNewInterstitialAd, AdSlot2 adSlot) {
        super(windNewInterstitialAd, adSlot);
    }

    @Override
    public int getMaterialHeight() {
        return 0;
    }

    @Override
    public int getMaterialWidth() {
        return 0;
    }

    @Override
    public boolean isRewardAd() {
        return true;
    }

    @Override
    public boolean isValid() {
        // Same 110-minute limit as the interstitial wrapper: 6,600,000 ms elapsed is still valid,
        // and 6,600,001 ms is not.
        long time = System.currentTimeMillis() - getAdSlot().getLoadTime();
        long maxAgeMillis = 6600000L;
        return time <= maxAgeMillis;
    }


    @Override
    public void onRenderSuccess() {
        AdActions.render(this);
    }

    @Override
    public void onAdDismissed() {
        // A dismissal releases the ad through AdActions, whereas the interstitial wrapper only
        // reports a close.
        AdActions.release(this);
    }

    @Override
    public void handleClick(View view) {
        AdActions.reportClick(this);
    }

    @Override
    public void onAdExposure() {
        AdActions.reportShown(this, null);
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
        // The SDK ad is destroyed before the base class releases its own state.
        super.destroy();
    }

    @Override
    public void showReward(Activity activity, RewardVideoListener rewardVideoListener) {
        // The base showReward runs first. Then this ad's eCPM is set as the SDK bid price, and the
        // SDK shows the ad with an empty options map.
        super.showReward(activity, rewardVideoListener);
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
            // Reason 2 maps to "2000" and 4 to "2001". Every other value falls back to the SDK's
            // low-price reason code.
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
            // The highest losing price reported is this ad's own eCPM from load time.
            info.put("HIGHEST_LOSS_PRICE", getEcpm());//最高竞败出价
            info.put("CURRENCY", "CNY");

            nativeAd.sendWinNotificationWithInfo(info);

        }
    }
}
