package app.base.ad.reward.touch;

/**
 * Reward touch record of one day (Gson bean stored by AdKvStore).
 */
public class RewardTouchInfo {
    public String date;
}
