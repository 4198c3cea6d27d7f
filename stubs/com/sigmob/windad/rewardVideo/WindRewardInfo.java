package com.sigmob.windad.rewardVideo;

/**
 * Stand-in for the Sigmob ad SDK's WindRewardInfo: the reward a played video earned.
 */
public class WindRewardInfo {
    private final boolean reward;

    public WindRewardInfo(boolean reward) {
        this.reward = reward;
    }

    public boolean isReward() {
        return reward;
    }
}
