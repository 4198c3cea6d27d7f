/*
 * Lets an ad object be handed the reward ad it holds.
 */
package app.ad.info.reward;

import app.ad.core.base.info.AdObject2;

public interface RewardVideoHolder extends AdObject2 {
    void setRewardObj(RewardAdInterface rewardObj);
}
