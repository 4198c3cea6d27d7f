package app.ad.core.log;

import com.evveza.common.YYLog;

import app.ad.core.base.info.AdInfo2;
import app.ad.core.base.info.AdResponse;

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

    /**
     * Logs a click (click true) or an exposure of an ad with who served it and its request.
     */
    public static void report(AdResponse ad, boolean click) {
        AdInfo2 info = ad.getAdInfo();
        YYLog.logD(TAG, (click ? "广告点击" : "广告曝光")
                + " 广告商: " + info.getCp()
                + " 实际请求代码位: " + info.getRealCodeSlot()
                + " 请求Id: " + info.getRequestId()
                + " 价格: " + info.getEcpm());
    }

    /**
     * Logs the close of an ad with who served it and its request.
     */
    public static void logClose(AdResponse ad) {
        AdInfo2 info = ad.getAdInfo();
        YYLog.logD(TAG, "广告关闭"
                + " 广告商: " + info.getCp()
                + " 实际请求代码位: " + info.getRealCodeSlot()
                + " 请求Id: " + info.getRequestId());
    }

    /**
     * Logs the full facts of a clicked ad: who served it, both code slots and request ids, style
     * and prices.
     */
    public static void logDetail(AdResponse ad) {
        AdInfo2 info = ad.getAdInfo();
        YYLog.logD(TAG, "广告点击详情"
                + " 广告商: " + info.getCp()
                + " 配置代码位: " + info.getConfigCodeSlot()
                + " 实际请求代码位: " + info.getRealCodeSlot()
                + " 请求Id: " + info.getRequestId()
                + " 实际请求Id: " + info.getRealRequestId()
                + " 样式: " + info.getAdStyle()
                + " 价格: " + info.getEcpm()
                + " 底价: " + info.getGuaranteedPrice());
    }
}
