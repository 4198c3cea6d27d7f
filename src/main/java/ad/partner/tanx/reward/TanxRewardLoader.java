/*
 * Loads Tanx reward ads for a slot's place ID, tagged with the current user ID. Each returned ad
 * is wrapped in a TanxRewardAd with a fixed ad type, bid type and bid mode, plus a discounted eCPM
 * when bid info exists. Results go to the RewardVideoHolder, and every failure path calls
 * onLoadFailed and then reportError. The cached callback only logs.
 */
package ad.partner.tanx.reward;

import android.content.Context;

import com.alimm.tanx.core.ad.ad.template.rendering.reward.ITanxRewardExpressAd;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.ui.TanxSdk;
import com.evveza.common.YYLog;

import app.ad.core.AppContext;
import app.ad.info.reward.RewardVideoHolder;
import app.core.ad.base.slot.AdSlot2;

import java.util.List;

public class TanxRewardLoader {

    private static final String TAG = "TanXReward";
    
    public void loadRewardAd2(Context context, AdSlot2 slot, RewardVideoHolder holder) {
        TanxAdSlot adSlot = new TanxAdSlot.Builder()
                .pid(slot.config.content.placeId)
                .setMediaUid(AppContext.getUserId())
                .build();
        // A new ad loader is created on each call from TanxSdk's manager.
        ITanxAdLoader adLoader = TanxSdk.getSDKManager().createAdLoader(context);
        adLoader.loadRewardAd(adSlot,
                new ITanxAdLoader.OnRewardAdLoadListener<ITanxRewardExpressAd>() {
                    @Override
                    public void onRewardVideoCached(ITanxRewardExpressAd iTanxRewardExpressAd) {
                        // Caching only logs; the holder is told in onLoaded, without waiting for
                        // this callback.
                        YYLog.logD(TAG, "onRewardVideoCached: ");
                    }


                    @Override
                    public void onError(TanxError tanxError) {
                        holder.onLoadFailed(tanxError.getCode(), tanxError.getMessage(), slot);
                        holder.reportError(tanxError.getCode(), tanxError.getMessage(), slot);
                        YYLog.logD(TAG, "onError code: " + tanxError.getCode() + " message:" + tanxError.getMessage());
                    }

                    @Override
                    public void onLoaded(List<ITanxRewardExpressAd> ads) {
                        YYLog.logD(TAG, "onLoaded: ");
                        // A null or empty list fails with code -1, the same code a timeout uses,
                        // so only the message tells the two apart.
                        if (ads == null || ads.size() == 0) {
                            holder.onLoadFailed(-1, "ad is null", slot);
                            holder.reportError(-1, "ad is null", slot);
                            return;
                        }
                        // Each ad is passed to the holder through onAdLoaded and setRewardObj, one
                        // ad after another in list order.
                        for (ITanxRewardExpressAd ad : ads) {
                            TanxRewardAd rewardAd = new TanxRewardAd(ad, slot);
                            rewardAd.setAdType(11);
                            rewardAd.setBidType(4);
                            rewardAd.setBidMode(0);
                            // eCPM is 85% of the Tanx bid price
                            if (ad.getBidInfo() != null) {
                                // For example, a bid price of 200 gives an eCPM of 170; the cast
                                // drops any fraction. Without bid info, setEcpm is never called.
                                rewardAd.setEcpm((int) (ad.getBidInfo().getBidPrice() * 0.85));
                                YYLog.logD("tanxTag", "tanx出价" + ad.getBidInfo().getBidPrice() + " tanx实际价格："
                                        + rewardAd.getEcpm());
                            }
                            rewardAd.setExtraInfo("");
                            rewardAd.setCp("tanxsdk");
                            holder.onAdLoaded(rewardAd);
                            holder.setRewardObj(rewardAd);
                        }
                    }

                    @Override
                    public void onTimeOut() {
                        YYLog.logD(TAG, "onTimeOut: ");
                        holder.onLoadFailed(-1, "time out", slot);
                        holder.reportError(-1, "time out", slot);
                    }
                }, 3000);
    }
}
