package app.core.strategy.config.screen;

/**
 * Popup ad config from the server (Gson bean). maxCount is the daily show limit (0 blocks, -1 no
 * limit), firstMinutes the reading minutes before the first show of the day, intervalMinutes the
 * reading minutes between shows and minPrice the lowest bid price a pooled ad must reach.
 */
public class HoverConfig {
    public int maxCount;
    public int firstMinutes;
    public int intervalMinutes;
    public int minPrice;
    /**
     * How many checks in a row may find the pool's best bid under minPrice before the popup stops
     * for the day; 0 for no limit.
     */
    public int maxUnmetTimes;
    /**
     * For the page-insert pool: the day's insert exposures before its first show and between
     * shows, and the seconds a hovering ad waits before it shows.
     */
    public int firstCount;
    public int intervalCount;
    public int delaySeconds;

    @Override
    public String toString() {
        return "HoverConfig{maxCount=" + maxCount + ", firstMinutes=" + firstMinutes
                + ", intervalMinutes=" + intervalMinutes + ", minPrice=" + minPrice + ", maxUnmetTimes=" + maxUnmetTimes + "}";
    }
}
