package app.ad.info.reward;

import android.app.Activity;

import app.ad.core.base.info.AdResponse;

public interface RewardAdInterface extends AdResponse {

    boolean canShowReward();

    void showReward(Activity activity, RewardVideoListener listener);

    /**
     * RewardVideoObj sends this to RewardAdUtils.onRewardClosed, not to the listener.
     */
    @Override
    void onAdDismissed();
}
