package app.core.ad.fullscreen.limit;

import com.evveza.common.YYUtils;

import app.ad.core.base.info.AdResponse;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.strategy.model.StrategyConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts the day's full-screen clicks per material (the md5 of the ad's cp and title) and stops an
 * ad of a material clicked the strategy's titleLimitCount times that day; a limit of 0 stops none.
 */
public class SameMaterialLimiter {
    private static final SameMaterialLimiter instance = new SameMaterialLimiter();

    private final Map<String, Integer> clicks = new HashMap<>();
    private String date;
    private int limit;

    public static SameMaterialLimiter getInstance() {
        return instance;
    }

    public synchronized void setConfig(StrategyConfig config) {
        limit = config != null ? config.titleLimitCount : 0;
    }

    public synchronized void recordClick(AdResponse ad) {
        String key = materialOf(ad);
        clicksOfToday().put(key, clicksOfToday().containsKey(key) ? clicksOfToday().get(key) + 1 : 1);
    }

    public synchronized boolean isLimited(AdResponse ad) {
        if (limit <= 0) {
            return false;
        }
        Integer count = clicksOfToday().get(materialOf(ad));
        return count != null && count >= limit;
    }

    /** The ad's material key, noted on the ad as its titleMd5. */
    private String materialOf(AdResponse ad) {
        String title = ad instanceof NativeAdBase ? ((NativeAdBase) ad).getTitle() : null;
        String key = YYUtils.md5(ad.getAdInfo().getCp() + (title == null ? "" : title));
        if (ad.getAdInfo().getExtra() != null) {
            ad.getAdInfo().getExtra().titleMd5 = key;
        }
        return key;
    }

    private Map<String, Integer> clicksOfToday() {
        String today = YYUtils.getSimpleDate();
        if (!today.equals(date)) {
            clicks.clear();
            date = today;
        }
        return clicks;
    }
}
