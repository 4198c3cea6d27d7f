package com.torvalia.adsdk.lib.helper.interfaces;

/**
 * Stand-in for the ptg ad SDK's RewardVideoCallback: the reward video screen that hosts a
 * RewardVideoInterface and hears what its player does.
 */
public interface RewardVideoCallback {
    /** The slot the playing ad was loaded for. */
    String getSlotId();

    void onVideoShow();

    void onVideoClick();

    /** The video played to its end. */
    void onVideoPlayed();

    /** The player was closed; played tells whether the video had played to its end. */
    void onVideoClose(boolean played);
}
