/*
 * Loads one reward video by building a slot config from the slot's place id and size, with a
 * tolerate time of 5 and an image scale of 4. It then creates the SDK ad for the given activity,
 * registers a listener and starts the load. On success the listener builds the RewardVideoAd2,
 * sets its ad type, bid fields, eCPM and source name, and hands it to the holder. A failure goes
 * to the holder as an error report plus a load failure. The forwarding callbacks reach the wrapper
 * through the rewardAd field and do nothing until a load has succeeded.
 */
package app.ad.reward;

import android.app.Activity;

import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;
import cn.evvitra.ad.inland.core.reward.EvvitraRewardVideoListener;
import cn.evvitra.ad.inland.core.reward.EvvitraRewardedVideoAd;

import app.ad.info.reward.RewardVideoHolder;
import app.core.ad.base.slot.AdSlot2;

/**
 * Loads one reward video through the Evvitra SDK and sends its callbacks to the RewardVideoAd2
 * wrapper that is created when the load succeeds.
 */
public class RewardVideoLoader {

    private static final String TAG = "RSReward";
    /**
     * Assigned only in onAdLoadSuccess and read by every other forwarding callback of this loader
     * instance.
     */
    public RewardVideoAd2 rewardAd;

    public void loadRewardAd(Activity activity, AdSlot2 adSlot, RewardVideoHolder control) {
        EvvitraSlotConfig evvitraSlotConfig =new EvvitraSlotConfig.Builder()
                .setSlotID(adSlot.config.content.placeId)
                .setSize(adSlot.width,adSlot.height)
                .setTolerateTime(5f)
                .setImageScale(4)
                .build();
        EvvitraRewardedVideoAd evvitraRewardAd = new EvvitraRewardedVideoAd(activity,evvitraSlotConfig);
        evvitraRewardAd.setEvvitraRewardVideoListener(new EvvitraRewardVideoListener() {
            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoCompleted() {
                if (rewardAd != null) {
                    rewardAd.onAdCompleted();
                }
            }

            @Override
            public void onAdLoadSuccess(double price) {
                rewardAd = new RewardVideoAd2(evvitraRewardAd, adSlot);
                rewardAd.setAdType(11);
                rewardAd.setBidType(4);
                rewardAd.setBidMode(0);
                // The double price is cut to an int by the cast, so 12.9 becomes an eCPM of 12.
                rewardAd.setEcpm((int) price);
                rewardAd.setCp("ruishisdk");
                rewardAd.setExtraInfo("");
                // The holder is told of the load before the wrapper is set as its reward object.
                control.onAdLoaded(rewardAd);
                control.setRewardObj(rewardAd);
            }

            @Override
            public void onAdLoadFailure(EvvitraAdError evvitraAdError) {
                // A null error is dropped, so the holder receives neither the report nor the load
                // failure. Both calls send the same code and description text.
                if (evvitraAdError == null) return;
                control.reportError(0, "code:" + evvitraAdError.code + " msg:" + evvitraAdError.desc, adSlot);
                control.onLoadFailed(0, "code:" + evvitraAdError.code + " msg:" + evvitraAdError.desc, adSlot);
            }

            @Override
            public void onAdRenderSuccess() {
                if (rewardAd != null) {
                    // Render success is what triggers the actual display; showRewardAd still needs
                    // showReward to have stored the activity first.
                    rewardAd.showRewardAd();
                }
            }

            @Override
            public void onAdRenderFailure(EvvitraAdError evvitraAdError) {

            }

            @Override
            public void onAdExposure() {
                if (rewardAd == null) return;
                // Exposure is passed on only once a wrapper exists.
                rewardAd.onAdExpose();
            }

            @Override
            public void onAdPlayFailure(EvvitraAdError evvitraAdError) {

            }

            @Override
            public void onAdShowFailure(EvvitraAdError evvitraAdError) {

            }

            @Override
            public void onAdClick() {
                if (rewardAd == null) return;
                rewardAd.onAdClick();
            }

            @Override
            public void onAdClose() {
                if (rewardAd == null) return;
                rewardAd.onAdClose();
            }

            @Override
            public void onAdReward() {
                if (rewardAd == null) return;
                // The reward callback maps to the wrapper's reward verification.
                rewardAd.onRewardVerified();
            }

            @Override
            public void onAdVideoSkip() {
                if (rewardAd == null) return;
                // A skip is reported to the wrapper as a close, the same as onAdClose.
                rewardAd.onAdClose();
            }
        });
        evvitraRewardAd.loadAd();
    }

}
