package app.core.ad.base.loader.report;

import app.core.ad.base.content.AdContent;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts each source's failed loads in a row (network and code id); a loaded ad clears it.
 */
public class AdFailureTracker {
    private static final Map<String, Integer> FAILS = new HashMap<>();

    public static synchronized void record(AdContent content, boolean fail) {
        String key = content.cp + "/" + content.placeId;
        if (fail) {
            FAILS.put(key, getFailCount(content) + 1);
        } else {
            FAILS.remove(key);
        }
    }

    public static synchronized int getFailCount(AdContent content) {
        Integer count = FAILS.get(content.cp + "/" + content.placeId);
        return count == null ? 0 : count;
    }
}
