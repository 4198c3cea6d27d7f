package app.core.ad.bean.click;

/**
 * Screen ad click record of one day (Gson bean stored by AdKvStore).
 */
public class ClickInfo {
    public String date;
}
