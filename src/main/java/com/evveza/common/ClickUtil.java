package com.evveza.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Guards against double clicks, per click id.
 */
public final class ClickUtil {

    /** Two clicks with the same id closer than this count as one double click. */
    private static final long MIN_INTERVAL_MILLIS = 500L;

    private static final Map<Integer, Long> LAST_CLICK_TIMES = new HashMap<>();

    private ClickUtil() {
    }

    /**
     * True when the previous click with this id came less than 500 ms ago (the click should be ignored);
     * every click that is let through is remembered as the last one.
     */
    public static synchronized boolean isFastDoubleClick(int id) {
        long now = android.os.SystemClock.elapsedRealtime();
        Long last = LAST_CLICK_TIMES.get(id);
        if (last != null && now - last >= 0 && now - last < MIN_INTERVAL_MILLIS) {
            return true;
        }
        LAST_CLICK_TIMES.put(id, now);
        return false;
    }
}
