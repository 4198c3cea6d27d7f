package app.core.ad.channel.gdt;

import android.text.TextUtils;

import java.util.Map;

/**
 * Facts of the GDT (Tencent) SDK's answers the GDT ads read.
 */
public final class GdtUtils {

    private GdtUtils() {
    }

    /**
     * The request id in an ad's extra info ("request_id"), or "" when it has none.
     */
    public static String getRequestId(Map<String, Object> extraInfo) {
        Object id = extraInfo == null ? null : extraInfo.get("request_id");
        return id == null ? "" : String.valueOf(id);
    }

    /**
     * The network the loss notice names as winner: the winning network of the report, else the
     * ad source id the pool gave.
     */
    public static String getAdnId(String adSourceId, String winnerAdn) {
        return TextUtils.isEmpty(winnerAdn) ? adSourceId : winnerAdn;
    }
}
