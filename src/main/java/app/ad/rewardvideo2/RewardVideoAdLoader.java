/*
 * Requests one reward video from the SDK for the slot's place ID and reports the outcome to a
 * RewardVideoHolder. On success the SDK ad is wrapped in RewardVideoAd2 and tagged, then passed to
 * onAdLoaded and afterwards stored with setRewardObj. On error the holder gets onLoadFailed
 * followed by reportError.
 */
package app.ad.rewardvideo2;

import android.content.Context;

import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.interf.PtgRewardVideoAd;
import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;

import app.core.ad.base.slot.AdSlot2;
import app.ad.info.reward.RewardVideoHolder;

public class RewardVideoAdLoader {

    public void loadRewardVideoAd2(Context context, AdSlot2 adSlot, RewardVideoHolder holder) {
        AdSlot slot = new AdSlot.Builder()
                .setPtgSlotId(adSlot.config.content.placeId).build();
        // The context is passed without the Activity cast that the interstitial and splash loaders
        // apply.
        PtgAdSdk.get().loadRewardVideoAd(context, slot, new PtgAdNative.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoad(PtgRewardVideoAd ad) {
                RewardVideoAd2 handler = new RewardVideoAd2(ad, adSlot);
                handler.setAdType(11);
                handler.setBidType(4);
                handler.setBidMode(0);
                handler.setCp("fanweisdk");
                handler.setExtraInfo("");
                // The eCPM is the advert data's price, or 0 when there is no advert data.
                handler.setEcpm(ad.getAdvertData() != null ? ad.getAdvertData().getPrice() : 0);
                holder.onAdLoaded(handler);
                holder.setRewardObj(handler);
            }

            @Override
            public void onError(AdError adError) {
                // A null error is reported as code 0 with an empty message.
                int code = 0;
                String message = "";
                if (adError != null){
                    code = adError.getErrorCode();
                    message = adError.getMessage();
                }
                holder.onLoadFailed(code, message, adSlot);
                holder.reportError(code, message, adSlot);
            }
        });
    }
}
