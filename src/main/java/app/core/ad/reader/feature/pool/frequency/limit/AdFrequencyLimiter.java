package app.core.ad.reader.feature.pool.frequency.limit;

import app.core.ad.base.content.AdContent;
import app.core.ad.base.loader.report.AdFailureTracker;

/**
 * Holds back a source that failed MAX_FAILS loads in a row; it is asked again once a load of it
 * succeeded elsewhere or the failures were cleared.
 */
public class AdFrequencyLimiter {
    public static final int MAX_FAILS = 3;
    private static final AdFrequencyLimiter INSTANCE = new AdFrequencyLimiter();

    public static AdFrequencyLimiter get() {
        return INSTANCE;
    }

    public boolean isLimited(AdContent content, int siteId) {
        return AdFailureTracker.getFailCount(content) >= MAX_FAILS;
    }
}
