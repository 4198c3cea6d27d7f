/*
 * Holds a static notify hook that takes a reward video listener.
 */
package app.ad.info.reward;

public final class RewardAdHelper {

    public static void notifyListener(RewardVideoListener listener) {

    }
}
