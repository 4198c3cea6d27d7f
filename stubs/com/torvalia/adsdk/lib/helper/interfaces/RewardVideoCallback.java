package com.torvalia.adsdk.lib.helper.interfaces;

/**
 * Stand-in for the ptg ad SDK's RewardVideoCallback: the reward video screen that hosts a
 * RewardVideoInterface. The files here only pass it on.
 */
public interface RewardVideoCallback {
}
