package app.core.ad.base.loader.report;

import app.ad.core.AppContext;
import app.core.ad.base.content.AdContent;
import app.core.ad.base.response.nativead.feed.NativeAdResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports the pool's load outcomes as analytics events: the site, and the source's network and
 * code id.
 */
public class AdEventReporter {
    public static void reportError(AdContent content, int code, String message, int siteId) {
        Map<String, String> extra = of(content.cp, content.placeId);
        extra.put("code", String.valueOf(code));
        extra.put("msg", String.valueOf(message));
        AppContext.reportEvent("ad_pool", "error", siteId, "", extra);
    }

    public static void reportLoaded(AdContent content, int siteId) {
        AppContext.reportEvent("ad_pool", "loaded", siteId, "", of(content.cp, content.placeId));
    }

    public static void reportDiscarded(NativeAdResponse response, int siteId) {
        AppContext.reportEvent("ad_pool", "discarded", siteId, "", of(response.getAdInfo().getCp(), response.getAdInfo().getConfigCodeSlot()));
    }

    public static void reportAccepted(NativeAdResponse response, int siteId) {
        AppContext.reportEvent("ad_pool", "accepted", siteId, "", of(response.getAdInfo().getCp(), response.getAdInfo().getConfigCodeSlot()));
    }

    private static Map<String, String> of(String cp, String placeId) {
        Map<String, String> extra = new HashMap<>();
        extra.put("cp", String.valueOf(cp));
        extra.put("placeId", String.valueOf(placeId));
        return extra;
    }
}
