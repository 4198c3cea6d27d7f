/*
 * Reward video events added to the shared interaction callbacks: ready, reward granted, video
 * error.
 */
package app.ad.info.reward;

import app.ad.core.base.info.common.AdInteractionListener;

public interface RewardVideoListener extends AdInteractionListener {

    void onRewardReady();

    void onReward();

    void onVideoError(int code, String message);
}
