package app.core.ad.platform.kuaishou.request.reward;

import android.app.Activity;

import com.kwad.sdk.api.KsRewardVideoAd;

import app.ad.info.reward.RewardVideoListener;
import app.ad.info.reward.RewardVideoObj;
import app.core.ad.base.slot.AdSlot2;

/**
 * A loaded Kuaishou reward video; showReward lets the SDK play it over the activity.
 */
public class KsRewardAd extends RewardVideoObj<KsRewardVideoAd> {

    public KsRewardAd(KsRewardVideoAd rewardVideoAd, AdSlot2 slot) {
        super(rewardVideoAd, slot);
    }

    @Override
    public void showReward(Activity activity, RewardVideoListener listener) {
        super.showReward(activity, listener);
        nativeAd.showRewardVideoAd(activity);
    }
}
