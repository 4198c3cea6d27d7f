package app.core.ad.bean.click;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen ad click record of one day (Gson bean stored by AdKvStore).
 */
public class ClickInfo {
    public String date;
    /**
     * Full-screen and banner clicks of the day, over all cps.
     */
    public int dailyCount;
    /**
     * Of those, the clicks on ads of the own DSP.
     */
    public int dspCount;
    /**
     * The read time (seconds) of the day's last full-screen click and last area click, 0 while none.
     */
    public int fullScreenClickTime;
    public int areaClickTime;
    public Map<String, ClickCount> counters = new HashMap<>();

    /**
     * The cp's counts; a new zero count when the cp has none yet.
     */
    public ClickCount getCounter(String cp) {
        ClickCount count = counters.get(cp);
        return count != null ? count : new ClickCount();
    }

    public void putCounter(String cp, ClickCount count) {
        counters.put(cp, count);
    }

    public int getCpFullScreenCount(String cp) {
        return getCounter(cp).fullScreenCount;
    }

    /**
     * The cp's clicks of every kind.
     */
    public int getCpTotalCount(String cp) {
        ClickCount count = getCounter(cp);
        return count.fullScreenCount + count.bannerCount + count.areaCount;
    }

    public static class ClickCount {
        public int fullScreenCount;
        public int bannerCount;
        public int areaCount;
    }
}
