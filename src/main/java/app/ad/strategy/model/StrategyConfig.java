/*
 * Models an ad strategy configuration as Gson reads it from JSON, with each field tied to a key
 * through @SerializedName. Nested static classes shape the list entries: CpConfig with its CpItem
 * list for each cp, PlaceLimit for per-place counts, TriggerCondition for trigger words and
 * TimeSlot for start and end time entries. The class only stores data, and isRtlEnabled is its one
 * method with logic. Missing numeric keys leave fields at 0 and missing strings or lists at null,
 * so readers must check before use.
 */
package app.ad.strategy.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StrategyConfig {
    /**
     * Gson binds the JSON key id to configId, so the field name and the key differ.
     */
    @SerializedName("id")
    public int configId;

    /**
     * 激励视频-等待时间 or 广告展示-全屏/区域/开屏
     */
    public static class CpConfig {
        /**
         * Each CpConfig comes from one entry of cpList and describes a single cp by its cpId.
         */
        @SerializedName("cpId")
        public String cpId;
        @SerializedName("ecpm")
        public int ecpm;
        @SerializedName("valueLevel")
        public int valueLevel;
        /**
         * The chance in percent that an ad of this cp takes the full-screen site at once (0 never).
         */
        @SerializedName("hitPercent")
        public int hitPercent;
        @SerializedName("cpLimitCnt")
        public int cpLimitCnt;
        /**
         * Two limit forms sit side by side: limitTimesList gives counts per place and limitTimes
         * gives one plain count, and this class does not decide which one applies.
         */
        @SerializedName("limitTimesList")
        public List<PlaceLimit> limitTimesList;
        @SerializedName("limitTimes")
        public int limitTimes;
        /**
         * matFilters arrives as one string and matFiltersArray as an array; Gson fills each only
         * from its own key and does not derive one from the other.
         */
        @SerializedName("matFilters")
        public String matFilters;
        @SerializedName("matFiltersArray")
        public String[] matFiltersArray;
        @SerializedName("itemList")
        public List<CpItem> itemList;

        /**
         * One item in a cp's itemList; all six fields are ints that stay 0 when their keys are
         * absent.
         */
        public static class CpItem {
            @SerializedName("triggerH")
            public int triggerH;

            @SerializedName("level")
            public int level;

            @SerializedName("remedyTime")
            public int remedyTime;

            @SerializedName("type")
            public int type;

            @SerializedName("decreaseLevelTime")
            public int decreaseLevelTime;

            @SerializedName("count")
            public int count;
        }
    }

    public static class PlaceLimit {
        @SerializedName("placeId")
        public String placeId;
        @SerializedName("count")
        public int count;
    }

    public static class TriggerCondition {
        @SerializedName("words")
        public String words;
        @SerializedName("type")
        public int type;
    }

    /**
     * startTime and endTime are kept as strings, so comparing them with a clock needs parsing
     * elsewhere.
     */
    public static class TimeSlot {
        @SerializedName("endTime")
        public String endTime;
        @SerializedName("startTime")
        public String startTime;
        @SerializedName("aheadCacheTime")
        public int aheadCacheTime;
        @SerializedName("lastInterval")
        public int lastInterval;
        @SerializedName("startInterval")
        public int startInterval;
    }

    /**
     * ecpmInterval is kept as text, while EcpmRange models bands as ints; this class does not
     * convert between the two.
     */
    @SerializedName("ecpmInterval")
    public String ecpmInterval;

    @SerializedName("cpList")
    public List<CpConfig> cpList;

    /**
     * 激励视频-滑动开关
     */
    @SerializedName("slideEnable")
    public int slideEnable;

    /**
     * 激励视频—点区域机型开关
     */
    @SerializedName("areaSlideEnable")
    public int areaSlideEnable;

    @SerializedName("limitTimesType")
    public int limitTimesType;

    @SerializedName("ecpmSum")
    public int ecpmSum;

    @SerializedName("dspEcpm")
    public int dspEcpm;

    /**
     * 激励视频—激励视频额度
     */
    @SerializedName("limitCnt")
    public int limitCnt;

    /**
     * dsp激励视频广告额度
     */
    @SerializedName("dspLimitCnt")
    public int dspLimitCnt;


    @SerializedName("titleLimitCount")
    public int titleLimitCount;

    /**
     * 基础配置—全屏广告间隔
     */
    @SerializedName("fullScreenInterval")
    public int fullScreenInterval;


    /**
     * 基础配置—区域广告间隔
     */
    @SerializedName("areaInterval")
    public int areaInterval;

    @SerializedName("fullScreenStartTime")
    public int fullScreenStartTime;

    /**
     * 基础配置—区域广告开始时间
     */
    @SerializedName("areaStartTime")
    public int areaStartTime;

    /**
     * 基础配置—触发条件
     */
    @SerializedName("triggerConList")
    public List<TriggerCondition> triggerConList;

    /**
     * 广告展示-发放奖励
     */
    @SerializedName("rewardTime")
    public int rewardTime;

    /**
     * 广告展示-，全屏，区域广告，点击后的跳转
     */
    @SerializedName("multiIsTouch")
    public int multiIsTouch;


    /**
     * ecpm开关
     */
    @SerializedName("ecpmSwitch")
    public int ecpmSwitch;

    /**
     * 基础配置—RTL
     */
    @SerializedName("rtlSwitch")
    public int rtlSwitch;

    /**
     * 基础配置—提前缓存时间
     */
    @SerializedName("aheadCacheTime")
    public int aheadCacheTime;

    /**
     * The list holds TimeSlot entries, not EffectTimeLimit objects, and it stays null when the key
     * is missing.
     */
    @SerializedName("effectTimeLimitList")
    public List<TimeSlot> effectTimeLimitList;

    /**
     * Which sort keeps a full-screen ad: 1 placeholder (by the cps' valueLevel), 2 budget (by the
     * cps' clicks left today), 3 cpc (by the cps' place in a circle that a click turns); 0 none.
     */
    @SerializedName("sortType")
    public int sortType;

    /**
     * The cps whose ads the full-screen sort compares only at the end of a pass.
     */
    @SerializedName("excludeCps")
    public List<String> excludeCps;

    /**
     * Returns true for every value except 1, so a missing key, which leaves 0, enables RTL; for
     * example 0 and 2 give true, and 1 gives false.
     */
    public boolean isRtlEnabled() {
        return rtlSwitch != 1;
    }
}
