package app.core.ad.base.request;

/**
 * What a pool load is for: the site that wants the ad, and whether it wants it now (priority)
 * rather than filling the pool ahead.
 */
public class LoadConfig {
    public int siteId;
    public boolean priority;

    public LoadConfig(int siteId, boolean priority) {
        this.siteId = siteId;
        this.priority = priority;
    }

    public boolean isPriority() {
        return priority;
    }
}
