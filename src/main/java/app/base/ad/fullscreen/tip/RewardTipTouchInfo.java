package app.base.ad.fullscreen.tip;

/**
 * Reward tip touch record of one day (Gson bean stored by AdKvStore).
 */
public class RewardTipTouchInfo {
    public String date;
}
