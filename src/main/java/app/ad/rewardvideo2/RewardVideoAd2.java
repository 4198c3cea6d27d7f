/*
 * Adapts a loaded SDK reward video to RewardVideoObj. showReward() runs the base logic, connects
 * the SDK's interaction events to the base hooks, then starts playback. Both close and skip end in
 * onAdClose, video completion maps to onAdCompleted, and a reward is signalled only for verified
 * callbacks. destroy() releases the SDK object and nulls the field, so a later showReward() does
 * nothing after the base call.
 */
package app.ad.rewardvideo2;

import android.app.Activity;

import com.torvalia.adsdk.lib.interf.PtgRewardVideoAd;

import app.ad.info.reward.RewardVideoListener;
import app.ad.info.reward.RewardVideoObj;
import app.core.ad.base.slot.AdSlot2;
import app.ads.report.bidding.bean.BiddingReportBean;

public class RewardVideoAd2 extends RewardVideoObj<PtgRewardVideoAd> {

    public RewardVideoAd2(PtgRewardVideoAd ad, AdSlot2 slot) {
        super(ad, slot);
    }

    @Override
    public void showReward(Activity activity, RewardVideoListener listener) {
        super.showReward(activity, listener);
        // The base showReward has already run at this point. If destroy() cleared the SDK ad, no
        // listener is attached and nothing plays.
        if (nativeAd == null) {
            return;
        }
        nativeAd.setRewardAdInteractionListener(new PtgRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdVideoBarClick() {
                onAdClick();
            }

            @Override
            public void onAdShow() {
                RewardVideoAd2.this.onAdExpose();
            }

            @Override
            public void onAdClose() {
                RewardVideoAd2.this.onAdClose();
            }

            @Override
            public void onVideoComplete() {
                onAdCompleted();
            }

            @Override
            public void onVideoError(int code, String message) {

            }

            @Override
            public void onRewardVerify(boolean verified, int amount, String name) {
                // Only a verified callback counts as a reward. The amount and name are not read.
                if (verified) {
                    RewardVideoAd2.this.onRewardVerified();
                }
            }

            // A skip is handled like a close. A skipped video therefore reaches onAdClose without
            // passing through onAdCompleted on this path.
            @Override
            public void onSkippedVideo() {
                RewardVideoAd2.this.onAdClose();
            }
        });
        nativeAd.showRewardVideoAd(activity);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        super.destroy();
    }

    @Override
    public boolean isValid() {
        // The ad stays valid for 50 minutes after loadTime: 50 * 60 * 1000 = 3,000,000 ms.
        return System.currentTimeMillis() - loadTime < 50 * 60 * 1000;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public int getBidPrice() {
        return 0;
    }

    @Override
    public void sendLossNotification(int price, int code, String winAd, BiddingReportBean biddingReportBean) {
    }

    @Override
    public void setBidPrice(int price) {

    }

    @Override
    public boolean isBidding() {
        return true;
    }
}
