/*
 * Shared numeric, string and timing constants. As interface fields they are compile-time
 * constants, copied into each class that reads them, so a change needs those classes rebuilt.
 * BaiduAdProvider.init reads BAIDU_APP_ID to decide whether to set the WX app id.
 */
package ad.constants;

public interface AdConstants {
    public static final int SPLASH_SITE_ID_1001 = 1001;
    public static final int SPLASH_SITE_ID_1002 = 1002;
    public static final int SPLASH_SITE_ID_1003 = 1003;
    public static final int SPLASH_SITE_ID_1004 = 1004;

    public static final int MAX_RETRY_COUNT = 5;
    public static final int SPLASH_TIMEOUT_SECONDS = 30;

    public static final int AD_MODE_1 = 1;
    public static final int AD_MODE_2 = 2;

    public static final int ACTION_SHOW = 1;
    public static final int ACTION_CLICK = 2;
    public static final int ACTION_CLOSE = 3;


    public static final int LAYOUT_A = 1;
    public static final int LAYOUT_B = 2;
    public static final int SCREEN_MODE_1 = 1;


    /**
     * Equals 2,147,483,647.
     */
    public static final int MAX_INT_VALUE = Integer.MAX_VALUE;
    /**
     * Same value as FlagConstants.FLAG_1, but a separate constant; changing one leaves the other
     * unchanged.
     */
    public static final int FLAG_1 = 1;

    public static final boolean ENABLE_CACHE = false;
    public static final float DISPLAY_RATIO = 0.833333F;

    public static final int LOAD_MODE_SYNC = 0;
    public static final int LOAD_MODE_ASYNC = 1;
    public static final int LOAD_MODE_CACHE = 2;

    public static final String SCREEN_CLICK_RECORD_FILE = "screen_click.record";

    public static final String REWARD_PLAY_EVENT = "rewardplay";
    public static final String REWARD_CLOSE_EVENT = "rewardclose";

    public static final int MAX_LOAD_TIMES = 3;
    public static final int SPLASH_STYLE = 2;
    public static final int FEED_STYLE = 1;
    public static final int MAX_TIMEOUT_10000 = 10000;

    public static final int MAX_REQUEST_COUNT = 120;
    public static final String LIVE_TYPE = "live";
    public static final String OTHER_TYPE = "other";

    /**
     * The timeouts below are computed in int arithmetic and widened to long on assignment; the
     * largest, 180 × 60 × 1000 = 10,800,000 ms, stays far below Integer.MAX_VALUE, so no product
     * overflows.
     */
    public static final long TIMEOUT_30S = 30 * 1000;
    public static final long TIMEOUT_60S = 60 * 1000;

    /**
     * 超时时长20分钟
     */
    public static final long TIMEOUT_20M = 20 * 60 * 1000;

    /**
     * 超时时长 30分钟
     */
    public static final long TIMEOUT_30M = 30 * 60 * 1000;

    /**
     * 超时时长 40分钟
     */
    public static final long TIMEOUT_40M = 40 * 60 * 1000;

    /**
     * 超时时长 45分钟
     */
    public static final long TIMEOUT_45M = 45 * 60 * 1000;

    /**
     * 超时时长 50分钟
     */
    public static final long TIMEOUT_50M = 50 * 60 * 1000;

    public static final long TIMEOUT_110M = 110 * 60 * 1000;

    public static final long TIMEOUT_60M = 60 * 60 * 1000;

    /**
     * 180分钟
     */
    public static final long TIMEOUT_180M = 180 * 60 * 1000;

    /**
     * BaiduAdProvider.init passes this to setWXAppid whenever it is non-empty; an empty value
     * makes init build the configuration from the app key alone.
     */
    public static final String BAIDU_APP_ID = "YOUR_WX_APP_ID";
}
