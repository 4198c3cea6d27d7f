package app.core.ad.util;

import com.evveza.common.YYLog;

/**
 * Logs one message under several tags.
 */
public class AdLog {
    public static void log(String[] tags, String message) {
        for (String tag : tags) {
            YYLog.logW(tag, message);
        }
    }
}
