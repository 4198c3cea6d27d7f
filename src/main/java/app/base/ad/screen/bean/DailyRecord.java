package app.base.ad.screen.bean;

/**
 * One day's record of a popup ad (Gson bean stored by AdKvStore). date is yyyy-MM-dd, shown is set
 * by the first exposure of the day, showCount counts exposures and lastReadTime holds the reading
 * seconds at the last exposure.
 */
public class DailyRecord {
    public String date;
    public boolean shown;
    public int showCount;
    public int lastReadTime;
    /**
     * The page-insert pool's day insert count at the last exposure.
     */
    public int lastCount;
}
