package app.ad.core.log;

import com.evveza.common.YYLog;

/**
 * Log lines of the ad layer, under one tag.
 */
public class AdLogHelper {
    public static final String TAG = "YYAdLog";

    /**
     * Logs a request to show an ad: the request type (1 preload, 4 show) and the site.
     */
    public static void logShow(int requestType, int siteId) {
        YYLog.logD(TAG, "请求展示广告 siteId: " + siteId + " requestType: " + requestType);
    }
}
