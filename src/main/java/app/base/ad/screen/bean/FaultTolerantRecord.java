package app.base.ad.screen.bean;

/**
 * The fault-tolerance record of a reward time window (Gson bean stored by AdKvStore): the window
 * startTime..endTime, the day, how often it was hit, its limit and reward, and whether it
 * triggered.
 */
public class FaultTolerantRecord {
    public String date;
    public String startTime;
    public String endTime;
    public int count;
    public int limit;
    public int reward;
    public boolean triggered;
}
