package app.core.ad.channel.baidu.fullscreen.reward;

import android.app.Activity;

import com.baidu.mobads.sdk.api.RewardVideoAd;

import app.ad.info.reward.RewardVideoListener;
import app.ad.info.reward.RewardVideoObj;
import app.core.ad.base.slot.AdSlot2;

/**
 * A loaded Baidu reward video; showReward lets the SDK play it.
 */
public class BaiduRewardAd extends RewardVideoObj<RewardVideoAd> {

    public BaiduRewardAd(RewardVideoAd rewardVideoAd, AdSlot2 slot) {
        super(rewardVideoAd, slot);
    }

    @Override
    public void showReward(Activity activity, RewardVideoListener listener) {
        super.showReward(activity, listener);
        if (nativeAd != null) {
            nativeAd.show();
        }
    }
}
