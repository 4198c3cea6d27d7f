package app.reader.ad.data.record;

/**
 * Today's reward video counts of one site (Gson bean stored by AdKvStore): views and rewards, for
 * the day in date.
 */
public class RewardVideoViewTimes {
    private String date;
    private int viewTimes;
    private int rewardTimes;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getViewTimes() {
        return viewTimes;
    }

    public void setViewTimes(int viewTimes) {
        this.viewTimes = viewTimes;
    }

    public void setRewardTimes(int rewardTimes) {
        this.rewardTimes = rewardTimes;
    }
}
