package app.base.read.reward.config;

/**
 * One fallback reward window: active from startTime to endTime ("HH:mm" or "HH:mm:ss"), it
 * triggers after limit hits and grants reward.
 */
public class AdRewardItem {
    public String startTime;
    public String endTime;
    public int reward;
    public int limit;
}
