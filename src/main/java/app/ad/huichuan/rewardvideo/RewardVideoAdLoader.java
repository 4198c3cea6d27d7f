/*
 * Requests one rewarded video from the SDK for a slot's place id and wraps it in a
 * RewardVideoAdWrapper. On load the wrapper gets its type settings and a bid ecpm scaled from the
 * SDK price. It is then handed to the holder both as the loaded ad and as the reward object. Later
 * playback, reward, show, click and close events are forwarded to currentAd, and SDK errors are
 * reported as load failures.
 */
package app.ad.huichuan.rewardvideo;

import android.content.Context;

import com.noah.api.AdError;
import com.noah.api.RewardedVideoAd;
import com.evveza.ad.partner.huichuan.HCUtils;

import app.ad.info.reward.RewardVideoHolder;
import app.core.ad.base.slot.AdSlot2;

public class RewardVideoAdLoader {


    public final float biddingRatio = 0.84f;
    /**
     * Every playback callback reads this field when it fires, so events go to the wrapper this
     * loader built most recently.
     */
    public RewardVideoAdWrapper currentAd;

    public RewardVideoAdLoader() {

    }

    public void loadAd(Context context, AdSlot2 adSlot, RewardVideoHolder rewardListener) {
        RewardedVideoAd.getAd(context, adSlot.config.content.placeId, new RewardedVideoAd.AdListener() {
            @Override
            public void onAdLoaded(RewardedVideoAd rewardedVideoAd) {
                currentAd = new RewardVideoAdWrapper(rewardedVideoAd, adSlot);
                currentAd.setAdType(11);
                currentAd.setBidType(4);
                currentAd.setBidMode(0);
                // The raw reward price stays in the extra data and only the scaled value is the
                // bid ecpm, e.g. a price of 1234 bids (int)(1234 * 0.84) = 1036.
                currentAd.getExtra().ecpm = HCUtils.getRewardPrice(rewardedVideoAd);
                currentAd.setEcpm((int) (currentAd.getExtra().ecpm * biddingRatio));
                currentAd.setAdId("");
                currentAd.setCp( "hcsdk");
                // The holder receives the wrapper as the loaded ad before it is set as the reward
                // object.
                rewardListener.onAdLoaded(currentAd);
                rewardListener.setRewardObj(currentAd);
            }

            @Override
            public void onVideoStart(RewardedVideoAd rewardedVideoAd) {
                //视频播放开始
            }

            @Override
            public void onVideoEnd(RewardedVideoAd rewardedVideoAd) {
                //视频播放结束
                currentAd.onAdCompleted();
            }

            @Override
            public void onRewarded(RewardedVideoAd rewardedVideoAd) {
                currentAd.onRewardVerified();
                //通知激励下发，达成播放激励条件，恭喜获得激励
            }

            @Override
            public void onAdShown(RewardedVideoAd rewardedVideoAd) {
                currentAd.onAdExpose();
            }

            @Override
            public void onAdError(AdError adError) {
                // Errors go to both the failure and the error callbacks with the SDK's code and
                // message.
                rewardListener.onLoadFailed(adError.getErrorCode(), adError.getErrorMessage(), adSlot);
                rewardListener.reportError(adError.getErrorCode(), adError.getErrorMessage(), adSlot);
            }

            @Override
            public void onAdClicked(RewardedVideoAd rewardedVideoAd) {
                currentAd.onAdClick();
                //激励视频广告点击回调
            }

            @Override
            public void onAdClosed(RewardedVideoAd rewardedVideoAd) {
                //点击关闭按钮
                currentAd.onAdClose();
            }
        });
    }
}
