package app.core.ad.bean.click;

import java.util.List;

/**
 * The click record as the backup file writes it: the cps' counts as a list.
 */
public class ClickInfoJson {
    public String date;
    public int dailyCount;
    public int fullScreenClickTime;
    public List<ClickCountJson> counts;

    public static class ClickCountJson {
        public String cp;
        public int fullScreenCount;
        public int bannerCount;
        public int areaCount;
    }
}
