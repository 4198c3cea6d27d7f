package app.core.ad.channel.baidu.fullscreen.reward;

import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;

import ad.baidu.BaiduAdUtils;
import app.ad.info.reward.RewardVideoHolder;
import app.core.ad.base.slot.AdSlot2;

/**
 * Loads a Baidu reward video for a slot into the holder; the SDK's show, click, reward and close
 * go back through the ad's own callbacks.
 */
public class RewardVideoLoader {

    public void load(Context context, AdSlot2 slot, RewardVideoHolder holder) {
        BaiduRewardAd[] ad = new BaiduRewardAd[1];
        RewardVideoAd rewardVideoAd = new RewardVideoAd(context, slot.config.content.placeId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdLoaded() {
                ad[0].setAdType(11);
                ad[0].setBidType(4);
                ad[0].setBidMode(0);
                ad[0].setCp("baidu");
                ad[0].setExtraInfo("");
                ad[0].setEcpm(BaiduAdUtils.parseEcpm(ad[0].nativeAd.getECPMLevel()));
                holder.onAdLoaded(ad[0]);
                holder.setRewardObj(ad[0]);
            }

            @Override
            public void onAdFailed(String reason) {
                holder.onLoadFailed(0, reason, slot);
                holder.reportError(0, reason, slot);
            }

            @Override
            public void onAdShow() {
                ad[0].onAdExpose();
            }

            @Override
            public void onAdClick() {
                ad[0].onAdClick();
            }

            @Override
            public void onAdClose(float playScale) {
                ad[0].onAdClose();
            }

            @Override
            public void onRewardVerify(boolean verified) {
                if (verified) {
                    ad[0].onRewardVerified();
                }
            }
        });
        ad[0] = new BaiduRewardAd(rewardVideoAd, slot);
        rewardVideoAd.load();
    }
}
