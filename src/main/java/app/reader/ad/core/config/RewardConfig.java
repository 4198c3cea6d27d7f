package app.reader.ad.core.config;

/**
 * Reward settings of a site from the server config (Gson bean): the daily view limit, the ad-free
 * minutes a reward grants, the price an ad must beat and the number of free-ad grants.
 */
public class RewardConfig {
    public Limit limit = new Limit();
    public int duration;
    public int price;
    public int freeAdTimes;

    public int getDuration() {
        return duration;
    }

    public int getPrice() {
        return price;
    }

    public static class Limit {
        /**
         * 0 means no limit.
         */
        public int maxCount;
    }
}
