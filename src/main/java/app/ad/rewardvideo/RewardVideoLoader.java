/*
 * Requests a rewarded-video template from the DMAdSdk singleton and turns its callbacks into
 * RewardVideoHolder events. A successful load builds a RewardVideoAd2 tagged with fixed type, bid
 * and channel values, with the SDK bid price as eCPM, and hands it to the holder. The ad is kept
 * in rewardAd so later render callbacks can reach it: render success releases any show waiting
 * inside RewardVideoAd2, and render failure destroys it.
 */
package app.ad.rewardvideo;

import android.content.Context;

import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.platform.DMAdSdk;
import com.bririvan.sdk.platform.interfaces.ad.DMRewardAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;

import app.ad.info.reward.RewardVideoHolder;
import app.core.ad.base.slot.AdSlot2;

public class RewardVideoLoader {
    /**
     * Shared by the load and render callbacks; it is null before a successful load and again after
     * a render failure.
     */
    public RewardVideoAd2 rewardAd;
    
    public void loadAd(Context context, AdSlot2 slot, RewardVideoHolder holder) {
        // Every failure path, here and in the listener, calls both reportError and onLoadFailed
        // with code 0.
        if (context == null) {
            holder.reportError(0, "context is null", slot);
            holder.onLoadFailed(0, "context is null", slot);
            return;
        }

        DMAdConfig adConfig = new DMAdConfig()
                .setCodeId(slot.config.content.placeId)
                .setRequestId(slot.requestId)
                .setRewardTime(5);
        // 创建dmAdSdk实例
        DMAdSdk dmAdSdk = DMAdSdk.getInstance();
        dmAdSdk.loadRewardVideoAdTemplate(context, adConfig, new DMRewardAdListener() {
            @Override
            public void onLoadFail(int code, String msg) {
                // The SDK's own code is discarded; only its message is passed on.
                holder.reportError(0, msg, slot);
                holder.onLoadFailed(0, msg, slot);
            }

            @Override
            public void onLoadSuccess(DMTemplateAd ndObj) {
                if (ndObj == null) {
                    holder.reportError(0, "obj is null", slot);
                    holder.onLoadFailed(0, "obj is null", slot);
                    return;
                }
                rewardAd = new RewardVideoAd2(ndObj, slot);
                rewardAd.setAdType(11);
                rewardAd.setBidType(4);
                rewardAd.setBidMode(0);
                rewardAd.setCp("domob");
                rewardAd.setExtraInfo("");
                // The price is narrowed to int by the cast, so a fractional price such as 12.9
                // becomes 12.
                rewardAd.setEcpm((int) ndObj.getBidPrice());
                holder.onAdLoaded(rewardAd);
                holder.setRewardObj(rewardAd);
            }

            @Override
            public void onRenderFail(int code, String msg) {
                // The ad is destroyed and the reference dropped, so a later render success finds
                // nothing to show.
                if (rewardAd != null) {
                    rewardAd.destroy();
                    rewardAd = null;
                }
            }

            @Override
            public void onRenderSuccess(DMTemplateAd ad) {
                if (rewardAd != null) {
                    rewardAd.onRenderSuccess();
                }
            }
        });
    }
}
