/*
 * Requests one reward video for a slot and builds the MaplehazeRewardAd that carries it. The SDK
 * ad is created with its listener first, then rewardAd is built around it and tagged, and only
 * after that does loadAd start. The listener relays SDK events to rewardAd and hands the cached ad
 * to the RewardVideoHolder.
 */
package app.ad.maplehaze.reward;

import android.content.Context;

import com.maplehaze.adsdk.video.RewardVideoAd;

import app.ad.info.reward.RewardVideoHolder;
import app.core.ad.base.slot.AdSlot2;

public class MaplehazeRewardLoader {
    /**
     * Both fields hold only the latest request's objects; the adapter creates a fresh loader for
     * each load.
     */
    public RewardVideoAd rewardVideoAd;
    public MaplehazeRewardAd rewardAd;

    public void loadRewardVideo(Context context, AdSlot2 adSlot, RewardVideoHolder listener) {
        rewardVideoAd = new RewardVideoAd(context, adSlot.config.content.placeId, 1, new RewardVideoAd.RewardVideoListener() {

            @Override
            public void onADCached() {
                // The eCPM is read once the ad is cached. The holder receives the object through
                // setRewardObj before onAdLoaded fires.
                rewardAd.setEcpm(rewardVideoAd.getEcpm());
                listener.setRewardObj(rewardAd);
                listener.onAdLoaded(rewardAd);
            }

            @Override
            public void onVideoComplete() {
                if (null != rewardAd) {
                    rewardAd.onAdCompleted();
                }
            }

            @Override
            public void onADShow() {
                if (null == rewardAd) {
                    return;
                }
                rewardAd.onAdExpose();
            }

            @Override
            public void onReward() {
                if (null == rewardAd) {
                    return;
                }
                rewardAd.onRewardVerified();
            }

            @Override
            public void onVideoPlayStart() {

            }

            @Override
            public void onADClose() {
                rewardAd.onAdClose();
            }

            @Override
            public void onADError(int errorCode) {
                // Errors call reportError before onLoadFailed, the reverse of the feed loader's
                // order.
                listener.reportError(errorCode, "MLReward reward ad load error", adSlot);
                listener.onLoadFailed(errorCode, "MLReward reward ad load error", adSlot);

            }

            @Override
            public void onADClick() {
                if (null == rewardAd) {
                    return;
                }
                rewardAd.onAdClick();
            }
        });
        rewardAd = new MaplehazeRewardAd(rewardVideoAd, adSlot);
        // These fixed codes (ad type 11, bid type 4, bid mode 0) go on every reward ad this loader
        // builds.
        rewardAd.setAdType(11);
        rewardAd.setBidType(4);
        rewardAd.setBidMode(0);
        rewardAd.setCp("maplehaze");
        rewardAd.setExtraInfo("");
        // Muting is set before loadAd, just as the feed loader does.
        rewardVideoAd.setMute(true);
        rewardVideoAd.loadAd();
    }
}
