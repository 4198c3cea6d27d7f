/*
 * Static reward-ad hooks used by RewardVideoObj; canShowReward answers true for every ad.
 */
package app.ad.info.reward;

public final class RewardAdUtils {
    public static boolean canShowReward(RewardAdInterface adInterface) {
        return true;
    }

    public static void onRewardClosed(RewardAdInterface adInterface) {
    }
}
