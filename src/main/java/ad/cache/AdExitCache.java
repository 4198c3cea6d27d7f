/*
 * Holds mutable state for one process in a single eagerly created instance: a preload flag, a
 * HoverConfig, a preload date string and a count of unmet ecpm attempts. The fields are public, so
 * callers may use either the plain getters and setters or the fields directly. Nothing here
 * synchronizes access or persists values.
 */
package ad.cache;

import app.core.strategy.config.screen.HoverConfig;

public class AdExitCache {
    public static AdExitCache INSTANCE = new AdExitCache();
    private static final String TAG = "AdExitCache";
    public boolean firstPreloaded;
    public HoverConfig popAdConfig;
    public String preLoadDate;
    public int unmetEcpmTimes;

    private AdExitCache() {
    }

    public static AdExitCache getInstance() {
        return INSTANCE;
    }

    public HoverConfig getPopAdConfig() {
        return this.popAdConfig;
    }

    public String getDate() {
        return this.preLoadDate;
    }

    public int getUnmetEcpmTimes() {
        return this.unmetEcpmTimes;
    }

    /**
     * Reports the firstPreloaded field, which setLoading writes.
     */
    public boolean isLoading() {
        return this.firstPreloaded;
    }

    public void setLoading(boolean firstPreloaded) {
        this.firstPreloaded = firstPreloaded;
    }

    public void setPopAdConfig(HoverConfig popAdConfig) {
        this.popAdConfig = popAdConfig;
    }

    public void setDate(String preLoadDate) {
        this.preLoadDate = preLoadDate;
    }

    public void setUnmetEcpmTimes(int unmetEcpmTimes) {
        this.unmetEcpmTimes = unmetEcpmTimes;
    }
}
