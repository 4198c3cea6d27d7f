package com.bytedance.sdk.openadsdk.mediation.custom;

import java.util.Map;

/**
 * Stand-in for the GroMore (Pangle mediation) SDK's MediationRewardItem: the reward a custom
 * adapter's video reports.
 */
public interface MediationRewardItem {
    boolean rewardVerify();

    float getAmount();

    String getRewardName();

    Map<String, Object> getCustomData();
}
