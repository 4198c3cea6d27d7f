/*
 * Keeps the ad module's lasting state under the single YYKv namespace KV_ID, using static save/get
 * pairs for flags, numbers, timestamps, daily counters and JSON records. Most daily counters are
 * stored as the string "<day>_<count>", and a read counts only when that day prefix matches the
 * current day, so a count reads as 0 after the date changes without any cleanup. Structured
 * records are written with Util.Gson.toJson, and the per-day ones are returned only when their
 * date field equals YYUtils.getSimpleDate(). Each writer builds its day string with the same
 * YYUtils date call that its reader compares against. Missing data gives a default such as 0, null
 * or false.
 */
package app.ad.store;

import android.text.TextUtils;

import com.evveza.common.YYUtils;
import com.evveza.common.database.YYKv;
import com.evveza.common.util.Util;

import app.core.ad.base.content.AdContent;
import app.base.ad.fullscreen.tip.RewardTipTouchInfo;
import app.base.ad.fullscreen.wabao.WabaoTouchInfo;
import app.base.ad.reward.recommend.ReadEndRecomConfig;
import app.core.ad.bean.click.ClickInfo;
import app.base.ad.reward.touch.RewardTouchInfo;
import app.reader.ad.data.record.RewardVideoViewTimes;
import app.reader.ad.feature.model.AdVipDialog;
import app.reader.ad.data.bean.AppListRecord;
import app.base.ad.screen.bean.DailyRecord;
import app.base.ad.screen.bean.FaultTolerantRecord;
import app.base.ad.screen.bean.RomVersionInfo;
import app.reader.ad.data.bean.ScreenAdCount;
import ad.cache.EndDialogManager;
import app.core.debug.DebugSettings;
import app.base.read.reward.config.AdRewardConfig;
import app.base.read.reward.config.AdRewardItem;

import java.util.List;

public class AdKvStore {
    /**
     * Key names for every entry this class keeps; all of them are read and written under the KV_ID
     * namespace.
     */
    public interface KvKeys{
        /**
         * Namespace id passed as the first argument of every YYKv call here, so all the keys below
         * share one store.
         */
        public String KV_ID = "yyad_kv_id";
        // 迁移数据1
        public String MIGRATION_DATA_STEP_1 = "migration_data_step_1";
        // 迁移数据2
        public String MIGRATION_DATA_STEP_2 = "migration_data_step_2";

        /**
         * Read back as 0 when no level was ever saved.
         */
        public String SPLASH_AD_POSITION_LEVEL = "splash_ad_position_level0";
        // 百度流量分隔id
        public String BAIDU_STREAM_CUSTOM_USER_ID = "key_ad_baidu_stream_custom_user_id";
        // ua
        public String AD_USER_AGENT = "key_ad_user_agent";
        // 拼多多开关
        public String PDD_AD_SWITCH = "key_ad_pdd_switch";
        // 12小时的时间戳
        public long HALF_DAY_MILLIS = 43200000;

        // 存储容器参数
        public String AD_PARAMS_SP = "ad_params_sp";

        // start splash ad load times
        public String LOAD_SPLASH_AD_TIME = "load_splash_ad_time";
        // 服务端广告配置(各广告位的广告源)
        public String AD_CONFIG = "ad_config";

        String HOT_START_SPLASH_TIME = "hot_start_splash_time";
        //点击信息
        String SCREEN_TOUCH_INFO = "screen_touch_info";
        /**
         * Holds a plain "<day>_<count>" string (see saveRewardTouchCount), unlike
         * REWARD_TOUCH_INFO_NEW, which holds a JSON record.
         */
        String REWARD_TOUCH_INFO = "reward_touch_info";
        String REWARD_TOUCH_INFO_NEW = "reward_touch_info_new";
        //免广时间
        String SCREEN_FREE_TIME = "screen_free_time";
        String BANNER_FREE_TIME = "banner_free_time";

        String GDT_PRELOAD_TIME = "gdt_preload_time";

        String FAULT_TOLERANT_RECORD = "fault_tolerant_record";

        String READ_REWARD_CONFIG = "read_reward_config";

        /**
         * Format template: getRewardViewTimes fills the %d with a media id, giving one entry per
         * media id.
         */
        String REWARD_VIDEO_VIEW_TIMES = "reward_video_view_times_%d";
        String REWARD_VIDEO_VIEW_TIME = "reward_video_view_time";
        String WELFARE_INSERT_AD_SHOW_TIME = "welfare_insert_ad_show_time";

        String READ_END_RECOMMEND_CFG = "read_end_recomd_cfg";

        /**
         * Used as the whole key, trailing underscore included, for a "<day>_<count>" value.
         */
        String READ_BANNER_FREE = "read_banner_free_";
        String READ_SCREEN_FREE = "read_screen_free_";

        String APP_EXIT_GDT_APP_CHECK = "app_exit_gdt_app_check";
        String TT_POOL_REQ_COUNT = "key_tt_pool_req_count";
        /**
         * Used only as a prefix: saveTtSplashReqCount and getTtSplashReqCount append "_" and the
         * site id, so each site keeps its own daily count.
         */
        String TT_SPLASH_REQ_COUNT = "key_tt_splash_req_count";
        String TT_REQ_DATE = "key_tt_req_date";

        String READ_SCREEN_SPLASH_REQ_TIME = "key_read_screen_splash_req_time";
        String READ_SCREEN_SPLASH_REQ_DATE = "key_read_screen_splash_req_date";

        String FIRST_BOOT_TIME = "key_first_boot_time";
        String ENTER_POP_EXPOSED_COUNT = "key_enter_pop_exposed_count";
        String EXIT_POP_EXPOSED_COUNT = "key_exit_pop_exposed_count";

        String PDD_LAST_REQUEST_TIME = "key_pdd_last_request_time";

        // mt 请求时间
        String MT_LAST_REQUEST_TIME = "key_mt_last_request_time";

        // HOOK应用启动广告类型
        String HOOK_AUTO_START_ACTIVITY = "hook_auto_start_activity";

        // 阅读页展屏奖励激励广告提示是否满足
        String READ_PAGE_SCREEN_TIP_MEET_TIME = "read_page_screen_tip_meet_time";
        String TODAY_FIRST_SCREEN_IS_RECT = "today_first_screen_is_rect";

        //插屏记录信息
        String SCREEN_HOVER_INFO = "screen_hover_info";
        String SCREEN_INSERT_INFO = "screen_Insert_info";
        String SCREEN_EXIT_INFO = "screen_exit_info";
        String APP_EXIT_INFO = "app_exit_info";
        //app列表
        String SCREEN_APP_LIST = "screen_app_list";
        //插屏展示的ecpm
        String FULL_SCREEN_ECPM_LEVEL = "full_screen_ecpm_level";
        //rom版本
        String ROM_VERSION = "rom_version";
        //弹屏需要
        String SCREEN_AD_COUNT = "screen_ad_count";
        //获取会员结束广告弹窗的配置
        String END_AD_VIP_DIALOG = "end_ad_vip_dialog";

        String WABAO_TOUCH_INFO = "wabao_touch_info";

        String REWARD_TIP_TOUCH_INFO = "reward_tip_touch_info";

        String WABAO_TOUCH_INFO_NEW = "wabao_touch_info_new";
        //过滤分发快慢标志
        String FILTER_FAST = "key_filter_fast";

        String RECOMMEND_BOOK_BG = "key_recommend_book_bg";
    }


    /**
     * Once set, the flag stays true; nothing in this class clears it.
     */
    public static void markMigrationStep1() {
        YYKv.putBoolValueWithID(KvKeys.KV_ID, KvKeys.MIGRATION_DATA_STEP_1, true);
    }

    /**
     * False until markMigrationStep1 has run.
     */
    public static boolean isMigrationStep1Done() {
        return YYKv.getBoolValueWithID(KvKeys.KV_ID, KvKeys.MIGRATION_DATA_STEP_1, false);
    }

    public static void markMigrationStep2() {
        YYKv.putBoolValueWithID(KvKeys.KV_ID, KvKeys.MIGRATION_DATA_STEP_2, true);
    }

    public static boolean isMigrationStep2Done() {
        return YYKv.getBoolValueWithID(KvKeys.KV_ID, KvKeys.MIGRATION_DATA_STEP_2, false);
    }

    public static void saveSplashAdPositionLevel(int level) {
        YYKv.putIntValueWithID(KvKeys.KV_ID, KvKeys.SPLASH_AD_POSITION_LEVEL, level);
    }

    public static int getSplashAdPositionLevel() {
        return YYKv.getIntValueWithID(KvKeys.KV_ID, KvKeys.SPLASH_AD_POSITION_LEVEL, 0);
    }

    public static void saveBaiduStreamCustomUserId(String id) {
        YYKv.putStringValueWithID(KvKeys.KV_ID, KvKeys.BAIDU_STREAM_CUSTOM_USER_ID, id);
    }

    public static String getBaiduStreamCustomUserId() {
        return YYKv.getStringValueWithID(KvKeys.KV_ID, KvKeys.BAIDU_STREAM_CUSTOM_USER_ID, "");
    }

    public static void saveAdUserAgent(String ua) {
        YYKv.putStringValueWithID(KvKeys.KV_ID, KvKeys.AD_USER_AGENT, ua);
    }

    public static String getAdUserAgent() {
        return YYKv.getStringValueWithID(KvKeys.KV_ID, KvKeys.AD_USER_AGENT, "");
    }

    public static void savePddAdSwitch(Boolean result) {
        YYKv.putBoolValueWithID(KvKeys.KV_ID, KvKeys.PDD_AD_SWITCH, result);
    }

    /**
     * Defaults to true, so the switch is on until a false value has been saved.
     */
    public static boolean isAdPddSwitchOn() {
        return YYKv.getBoolValueWithID(KvKeys.KV_ID, KvKeys.PDD_AD_SWITCH, true);
    }

    /**
     * Read from a literal key that is not in KvKeys; gives 0.0 when nothing is stored.
     */
    public static float getAdPddPercent() {
        return YYKv.getFloatValueWithID(KvKeys.KV_ID, "key_ad_pdd_percent", 0.0f);
    }

    public static void saveGdtPreloadTime() {
        // Stores the current epoch millis as a decimal string, which isGdtPreloadExpired parses
        // back.
        YYKv.putStringValueWithID(KvKeys.KV_ID, KvKeys.GDT_PRELOAD_TIME, System.currentTimeMillis() + "");
    }

    /**
     * Counts as expired when no time is stored, when the stored string fails to parse, or when
     * more than HALF_DAY_MILLIS (43,200,000 ms, 12 hours) have passed. For example, a preload
     * saved 13 hours ago gives true and one saved 11 hours ago gives false.
     */
    public static boolean isGdtPreloadExpired() {
        try {
            String dateStr = YYKv.getStringValueWithID(KvKeys.KV_ID, KvKeys.GDT_PRELOAD_TIME, "");
            if (TextUtils.isEmpty(dateStr)) {
                return true;
            }
            long dateTime = Long.parseLong(dateStr);
            return System.currentTimeMillis() - dateTime > KvKeys.HALF_DAY_MILLIS;
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * True only while the counter kept by incrementLoadSplashAdTime is still 0, that is, before
     * the first increment.
     */
    public static boolean isFirstSplashLoad() {
        return YYKv.getIntValueWithID(KvKeys.KV_ID, KvKeys.LOAD_SPLASH_AD_TIME, 0) == 0;
    }

    /**
     * 添加 开屏广告 启动次数 自增次数
     */
    public static void incrementLoadSplashAdTime() {
        // The counter is capped at 2: successive calls store 1, then 2, and any later call returns
        // here without writing.
        int count = YYKv.getIntValueWithID(KvKeys.KV_ID, KvKeys.LOAD_SPLASH_AD_TIME, 0);
        if (count >= 2) {
            return;
        }
        count++;
        saveLoadSplashAdTime(count);
    }

    /**
     * 保存开屏广告启动次数
     */
    public static void saveLoadSplashAdTime(int count) {
        YYKv.putIntValueWithID(KvKeys.KV_ID, KvKeys.LOAD_SPLASH_AD_TIME, count);
    }

    /**
     * Kept as a string; getHotStartSplashTime parses it back to int.
     */
    public static void saveHotStartSplashTime(int time) {
        YYKv.putStringValueWithID(KvKeys.KV_ID, KvKeys.HOT_START_SPLASH_TIME, time + "");
    }

    public static int getHotStartSplashTime() {
        try {
            // The "0" default parses to 0. A stored value that fails to parse also gives 0,
            // through the catch.
            String str = YYKv.getStringValueWithID(KvKeys.KV_ID, KvKeys.HOT_START_SPLASH_TIME, "0");
            return Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

    }

    /**
     * A null bean is ignored and the previous record stays in place.
     */
    public static void saveScreenTouchInfo(ClickInfo bean) {
        if (bean != null) {
            YYKv.putStringValueWithID(KvKeys.KV_ID, KvKeys.SCREEN_TOUCH_INFO, Util.Gson.toJson(bean));
        }
    }

    /**
     * Returns the stored record whatever its date; getScreenTouchInfoToday is the variant that
     * filters by day.
     */
    public static ClickInfo getScreenTouchInfo() {
        String touchStr = YYKv.getStringValueWithID(KvKeys.KV_ID, KvKeys.SCREEN_TOUCH_INFO, null);
        if (TextUtils.isEmpty(touchStr)) {
            return null;
        }
        try {
            return Util.Gson.fromJson(touchStr, ClickInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the record only when its date equals getSimpleDate(), so a record from an earlier
     * day reads as null while it is still stored.
     */
    public static ClickInfo getScreenTouchInfoToday() {
        String touchStr = YYKv.getStringValueWithID(KvKeys.KV_ID, KvKeys.SCREEN_TOUCH_INFO, null);
        if (TextUtils.isEmpty(touchStr)) {
            return null;
        }
        try {
            ClickInfo bean = Util.Gson.fromJson(touchStr, ClickInfo.class);
            String today = YYUtils.getSimpleDate();
            if(bean != null && today.equals(bean.date)) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void saveRewardTouchInfoNew(RewardTouchInfo bean) {
        if (bean != null) {
            YYKv.putStringValueWithID(KvKeys.KV_ID, KvKeys.REWARD_TOUCH_INFO_NEW, Util.Gson.toJson(bean));
        }
    }

    public static void saveRewardTipTouchInfo(RewardTipTouchInfo bean) {
        if (bean != null) {
            YYKv.putStringValueWithID(KvKeys.KV_ID, KvKeys.REWARD_TIP_TOUCH_INFO, Util.Gson.toJson(bean));
        }
    }

    /**
     * Same day filter as getScreenTouchInfoToday: null when nothing is stored, when parsing fails,
     * or when the record's date is not today.
     */
    public static RewardTouchInfo getRewardTouchInfoNew() {
        String touchStr = YYKv.getStringValueWithID(KvKeys.KV_ID, KvKeys.REWARD_TOUCH_INFO_NEW, null);
        if (TextUtils.isEmpty(touchStr)) {
            return null;
        }
        try {
            RewardTouchInfo bean = Util.Gson.fromJson(touchStr, RewardTouchInfo.class);
            String today = YYUtils.getSimpleDate();
            if(bean != null && today.equals(bean.date)) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same day filter as getRewardTouchInfoNew, applied to the REWARD_TIP_TOUCH_INFO record.
     */
    public static RewardTipTouchInfo getRewardTipTouchInfo() {
        String touchStr = YYKv.getStringValueWithID(KvKeys.KV_ID, KvKeys.REWARD_TIP_TOUCH_INFO, null);
        if (TextUtils.isEmpty(touchStr)) {
            return null;
        }
        try {
            RewardTipTouchInfo bean = Util.Gson.fromJson(touchStr, RewardTipTouchInfo.class);
            String today = YYUtils.getSimpleDate();
            if(bean != null && today.equals(bean.date)) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 当天的请求次数，不分曝光是否成功与否
     */
    public static void incrementValidReqCount(String key, int count) {
        // Prefixing "Valid" keeps this counter apart from the incrementReqCount entry for the same
        // key, which is stored under the bare md5.
        key = "Valid" + YYUtils.md5(key);
        String today = YYUtils.getCurrDate("yyyy-MM-dd");
        // Writes count + 1 with today's prefix, so the caller passes the current value. For
        // example, count 3 stores "<today>_4". Writing over an old day's entry therefore starts a
        // new day from whatever count is passed.
        YYKv.putStringValueWithID(KvKeys.KV_ID, key, "" + today + "_" + (count + 1));
    }

    /**
     * 当天曝光成功的次数
     *
     * @return
     */
    public static int getValidReqCount(String key) {
        key = "Valid" + YYUtils.md5(key);
        String today = YYUtils.getCurrDate("yyyy-MM-dd");
        String data = YYKv.getStringValueWithID(KvKeys.KV_ID, key, "");
        // Any stored value from another day fails this prefix test and the method returns 0, which
        // acts as the daily reset.
        if (data.startsWith(today)) {
            // Skips the day and the "_" separator: "<today>_4" gives "4".
            String count = data.substring(today.length() + 1);
            if(TextUtils.isEmpty(count)) {
                return 0;
            }
            return Integer.parseInt(count);
        }
        return 0;
    }

    /**
     * 当天的请求次数，分曝光是否成功与否、以及请求未曝光的次数
     */
    public static void incrementReqCount(String key, int count) {
        // The entry is stored under the md5 of the caller's key; the same key used with
        // incrementValidReqCount lands on a separate "Valid"-prefixed entry.
        key = YYUtils.md5(key);
        String today = YYUtils.getCurrDate("yyyy-MM-dd");
        YYKv.putStringValueWithID(KvKeys.KV_ID, key, "" + today + "_" + (count + 1));
    }

    /**
     * 当天的请求次数，分曝光是否成功与否、以及请求未曝光的次数
     *
     * @return
     */
    public static int getDailyReqCount(String key) {
        key = YYUtils.md5(key);
        String today = YYUtils.getCurrDate("yyyy-MM-dd");
        String data = YYKv.getStringValueWithID(KvKeys.KV_ID, key, "");
        // Only today's prefix counts; an entry from an earlier day reads as 0.
        if (data.startsWith(today)) {
            return Integer.parseInt(data.substring(today.length() + 1));
        }
        return 0;
    }

    /**
     * 保存阅读页免广数量
     */
    public static void saveReadScreenFreeCount(int count) {
        // Overwrites the whole entry with today's day and the given count; this is a set, not an
        // add.
        String day = YYUtils.getCurrDate("yyyy-MM-dd");
        YYKv.putStringValueWithID(KvKeys.KV_ID, KvKeys.READ_SCREEN_FREE, day + "_" + count);
    }

    public static void saveReadBannerFreeCount(int count) {
        String day = YYUtils.getCurrDate("yyyy-MM-dd");
        YYKv.putStringValueWithID(KvKeys.KV_ID, KvKeys.READ_BANNER_FREE, day + "_" + count);
    }

    /**
     * 获得阅读页免广数量
     *
     * @return
     */
    public static int getReadScreenFreeCount() {
        // The "_" is part of the prefix, so the substring below starts right at the count digits.
        final String DAY = YYUtils.getCurrDate("yyyy-MM-dd") + "_";
        String val = YYKv.getStringValueWithID(KvKeys.KV_ID, KvKeys.READ_SCREEN_FREE, "");
        if (val.equals("")) {
            return 0;
        }
        // The writer always puts the day first, so once the prefix matches, cutting DAY.length()
        // characters leaves just the count.
        if (val.contains(DAY)) {
            return Integer.parseInt(val.substring(DAY.length()));
        }
        return 0;
    }

    public static int getReadBannerFreeCount() {
        final String DAY = YYUtils.getCurrDate("yyyy-MM-dd") + "_";
        String val = YYKv.getStringValueWithID(KvKeys.KV_ID, KvKeys.READ_BANNER_FREE, "");
        if (val.equals("")) {
            return 0;
        }
        if (val.contains(DAY)) {
            return Integer.parseInt(val.substring(DAY.length()));
        }
        return 0;
    }

    /**
     * 保存今日奖励点击数量
     */
    public static void saveRewardTouchCount(int count) {
        // Uses getSimpleDate rather than getCurrDate("yyyy-MM-dd"); getRewardTouchCount reads with
        // the same call, so the two stay matched.
        String day = YYUtils.getSimpleDate();
        YYKv.putStringValueWithID(KvKeys.KV_ID, KvKeys.REWARD_TOUCH_INFO, day + "_" + count);
    }

    /**
     * 保存今日哇豹点击数量
     */
    public static void saveWabaoTouchCount(int count) {
        String day = YYUtils.getSimpleDate();
        YYKv.putStringValueWithID(KvKeys.KV_ID, KvKeys.WABAO_TOUCH_INFO, day + "_" + count);
    }
    /**
     * 保存key当天的数量
     */
    public static void saveDateCount(String key, int count) {
        // Writes the same "<day>_<count>" format as saveDateCountForKey; either writer can be read
        // back with getDateCount.
        String day = YYUtils.getCurrDate("yyyy-MM-dd");
        YYKv.putStringValueWithID(KvKeys.KV_ID, key, day + "_" + count);
    }

    /**
     * 保存穿山甲某个广告位今日的请求次数
     */
    public static void saveTtSplashReqCount(int siteId, int count) {
        String day = YYUtils.getCurrDate("yyyy-MM-dd");
        // For example, siteId 7 is stored under "key_tt_splash_req_count_7".
        YYKv.putStringValueWithID(KvKeys.KV_ID, KvKeys.TT_SPLASH_REQ_COUNT + "_" + siteId, day + "_" + count);
    }

    /**
     * 获取穿山甲某个广告位今日的请求次数
     */
    public static int getTtSplashReqCount(int siteId) {
        final String DAY = YYUtils.getCurrDate("yyyy-MM-dd") + "_";
        String val = YYKv.getStringValueWithID(KvKeys.KV_ID, KvKeys.TT_SPLASH_REQ_COUNT + "_" + siteId, "");
        String count = "";
        if ("".equals(val)) {
            return 0;
        }
        // A value from an earlier day, or one with no day prefix, counts as 0 for today.
        if (val.contains(DAY)) {
            count = val.substring(DAY.length());
        } else {
            return 0;
        }
        try {
            return Integer.parseInt(count);
        } catch (Exception e) {
            e.printStackTrace();
            // An unparseable count is overwritten with today's 0, so the next read finds a clean
            // entry.
            saveTtSplashReqCount(siteId, 0);
        }
        return 0;
    }

    /**
     * 保存展屏请求日期
     */
    public static void saveReadScreenSplashReqDate(String date) {
        // The caller provides the date string; this is stored separately from the request count
        // saved by saveReadScreenSplashReqTime.
        YYKv.putStringValueWithID(KvKeys.KV_ID, KvKeys.READ_SCREEN_SPLASH_REQ_DATE, date);
    }

    public static String getReadScreenSplashReqDate() {
        return YYKv.getStringValueWithID(KvKeys.KV_ID, KvKeys.READ_SCREEN_SPLASH_REQ_DATE, "");
    }

    /**
     * 保存展屏请求次数
     */
    public static void saveReadScreenSplashReqTime(int count) {
        YYKv.putIntValueWithID(KvKeys.KV_ID, KvKeys.READ_SCREEN_SPLASH_REQ_TIME, count);
    }

    public static int getReadScreenSplashReqTime() {
        return YYKv.getIntValueWithID(KvKeys.KV_ID, KvKeys.READ_SCREEN_SPLASH_REQ_TIME, 0);
    }

    public static void saveRecommendBookBg(int count) {
        YYKv.putIntValueWithID(KvKeys.KV_ID, KvKeys.RECOMMEND_BOOK_BG, count);
    }

    public static int getRecommendBookBg() {
        return YYKv.getIntValueWithID(KvKeys.KV_ID, KvKeys.RECOMMEND_BOOK_BG, 0);
    }

    /**
     * 获得奖励点击数量
     *
     * @return
     */
    public static int getRewardTouchCount() {
        // Read against getSimpleDate(), the same date call saveRewardTouchCount writes with.
        String val = YYKv.getStringValueWithID(KvKeys.KV_ID, KvKeys.REWARD_TOUCH_INFO, "");
        if (val.equals("")) {
            return 0;
        }
        final String DAY = YYUtils.getSimpleDate() + "_";
        if (val.contains(DAY)) {
            return Integer.parseInt(val.substring(DAY.length()));
        }
        return 0;
    }

    //获得key当天的数量
    public static int getDateCount(String key) {
        final String DAY = YYUtils.getCurrDate("yyyy-MM-dd") + "_";
        String val = YYKv.getStringValueWithID(KvKeys.KV_ID, key, "");
        if (!val.equals("") && val.contains(DAY)) {
            return Integer.parseInt(val.substring(DAY.length()));
        }
        return 0;
    }

    /**
     * 获得流标/激励视频播放完毕时间
     */
    public static long getRewardVideoViewTime() {
        // The time is stored as a string by saveRewardVideoViewTime; 0 means none has been
        // recorded.
        String val = YYKv.getStringValueWithID(KvKeys.KV_ID, KvKeys.REWARD_VIDEO_VIEW_TIME, "");
        if (TextUtils.isEmpty(val)) {
            return 0;
        }
        return Long.parseLong(val);
    }

    /**
     * Gives the WABAO_TOUCH_INFO_NEW record only when its date is today, and null otherwise or on
     * a parse failure.
     */
    public static WabaoTouchInfo getWabaoTouchInfoNew() {
        String touchStr = YYKv.getStringValueWithID(KvKeys.KV_ID, KvKeys.WABAO_TOUCH_INFO_NEW, null);
        if (TextUtils.isEmpty(touchStr)) {
            return null;
        }
        try {
            WabaoTouchInfo bean = Util.Gson.fromJson(touchStr, WabaoTouchInfo.class);
            String today = YYUtils.getSimpleDate();
            if(bean != null && today.equals(bean.date)) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存流标/激励视频播放完毕时间，只保存比已记录的更晚的时间
     */
    public static void saveRewardVideoViewTime(long time) {

        // The stored time only moves forward: an earlier or equal time changes nothing. markAdFree
        // runs only when a later time was actually written.
        if (time > getRewardVideoViewTime()) {
            YYKv.putStringValueWithID(KvKeys.KV_ID, KvKeys.REWARD_VIDEO_VIEW_TIME, "" + time);
            EndDialogManager.getInstance().markAdFree();
        }
    }

    public static void saveWabaoTouchInfoNew(WabaoTouchInfo bean) {
        if (bean != null) {
            YYKv.putStringValueWithID(KvKeys.KV_ID, KvKeys.WABAO_TOUCH_INFO_NEW, Util.Gson.toJson(bean));
        }
    }

    /**
     * 获取今日插屏信息
     */
    public static DailyRecord getScreenInsertInfo() {
        // Today-only read of the record written by saveScreenInsertInfo.
        String touchStr = YYKv.getStringValueWithID(KvKeys.KV_ID, KvKeys.SCREEN_INSERT_INFO, null);
        if (TextUtils.isEmpty(touchStr)) {
            return null;
        }
        try {
            DailyRecord bean = Util.Gson.fromJson(touchStr, DailyRecord.class);
            String today = YYUtils.getSimpleDate();
            if(bean != null && today.equals(bean.date)) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取配置
     */
    public static ReadEndRecomConfig getReadEndRecomConfig() {
        // Gives null when nothing is stored. The config carries no date check.
        String touchStr = YYKv.getStringValueWithID(KvKeys.KV_ID, KvKeys.READ_END_RECOMMEND_CFG, "");
        if (TextUtils.isEmpty(touchStr)) {
            return null;
        }
        return Util.Gson.fromJson(touchStr, ReadEndRecomConfig.class);
    }

    public static void saveReadEndRecomConfig(ReadEndRecomConfig readEndRecomCfg) {
        // The whole config is replaced with its JSON form on each call.
        YYKv.putStringValueWithID(KvKeys.KV_ID, KvKeys.READ_END_RECOMMEND_CFG, Util.Gson.toJson(readEndRecomCfg));
    }

    /**
     * 保存退出应用gdt检查的日期
     */
    public static void saveAppExitGdtCheck() {
        // Stores only today's date; isAppExitGdtCheckNeeded compares against it.
        String day = YYUtils.getSimpleDate();
        YYKv.putStringValueWithID(KvKeys.KV_ID, KvKeys.APP_EXIT_GDT_APP_CHECK, day);
    }

    /**
     * Only the text before the first comma is compared with today. With nothing stored, that text
     * is "", so a check is needed. The method returns false only when today is already recorded or
     * an exception occurs.
     */
    public static boolean isAppExitGdtCheckNeeded() {
        try {
            String day = YYUtils.getSimpleDate();
            String val = YYKv.getStringValueWithID(KvKeys.KV_ID, KvKeys.APP_EXIT_GDT_APP_CHECK, "");
            String[] valArr = val.split(",");
            return !valArr[0].equals(day);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置容错机制记录
     */
    public static void recordFaultTolerantRecord(AdRewardItem adBean) {
        if (adBean == null) {
            return;
        }
        try {
            String curSourceId = adBean.startTime;
            String curSourceKey = adBean.endTime;

            FaultTolerantRecord recordItem = getFaultTolerantRecord();
            // 容错机制
            String today = YYUtils.getSimpleDate();
            // A new record is started when none exists, when its window bounds are missing or
            // differ from this item's, or when it belongs to another day.
            if (recordItem == null || recordItem.startTime == null || recordItem.endTime == null || !recordItem.startTime.equals(curSourceId) || !recordItem.endTime.equals(curSourceKey) || !today.equals(recordItem.date)) {
                recordItem = new FaultTolerantRecord();

                recordItem.date = today;
                recordItem.count = 1;
                recordItem.endTime = curSourceKey;
                recordItem.startTime = curSourceId;

                recordItem.reward = adBean.reward;
                // A freshly started record is never triggered, even when the limit is 1;
                // triggering can first happen on the second call for the same window that day.
                recordItem.triggered = false;
                // The limit is copied only when a record starts; later calls compare against the
                // item's limit but leave the stored one unchanged.
                recordItem.limit = adBean.limit;

            } else {
                recordItem.count = ++recordItem.count;
                // For example, with limit 3, successive calls give counts 1, 2 and 3, and
                // triggered first becomes true at 3.
                recordItem.triggered = recordItem.count >= adBean.limit;
                recordItem.reward = adBean.reward;
            }

            YYKv.putStringValueWithID(KvKeys.KV_ID, KvKeys.FAULT_TOLERANT_RECORD, Util.Gson.toJson(recordItem));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void resetFaultTolerantRecord() {
        try {
            FaultTolerantRecord recordItem = getFaultTolerantRecord();

            if (recordItem == null) {
                return;
            }
            String today = YYUtils.getSimpleDate();
            // The count is kept only while the record is from today, the current time is inside
            // its window and its count has reached the stored limit; in every other case it is
            // cleared.
            if (YYUtils.isInTime(recordItem.startTime, recordItem.endTime) && recordItem.count >= recordItem.limit && today.equals(recordItem.date)) {
                return;
            }
            // Only count is zeroed; the date, window, limit and triggered flag stay as stored.
            recordItem.count = 0;

            YYKv.putStringValueWithID(KvKeys.KV_ID, KvKeys.FAULT_TOLERANT_RECORD, Util.Gson.toJson(recordItem));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得今日、在时间段内且已触发的容错机制记录
     */
    public static FaultTolerantRecord getTriggeredFaultTolerantRecord() {
        FaultTolerantRecord recordItem = getFaultTolerantRecord();
        if (recordItem == null) {
            return null;
        }
        // All three conditions must hold: the record is from today, the current time is inside its
        // window and triggered is true.
        if (YYUtils.getSimpleDate().equals(recordItem.date) && YYUtils.isInTime(recordItem.startTime, recordItem.endTime) && recordItem.triggered) {
            return recordItem;
        }
        return null;
    }

    /**
     * 获得容错机制记录
     *
     * @return
     */
    public static FaultTolerantRecord getFaultTolerantRecord() {
        // Gives the record whatever its date and window; getTriggeredFaultTolerantRecord applies
        // those filters.
        try {
            String recordStr = YYKv.getStringValueWithID(KvKeys.KV_ID, KvKeys.FAULT_TOLERANT_RECORD, "");
            if (TextUtils.isEmpty(recordStr)) {
                return null;
            }
            return Util.Gson.fromJson(recordStr, FaultTolerantRecord.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void saveFirstBootTime(String time) {
        YYKv.putStringValueWithID(KvKeys.KV_ID, KvKeys.FIRST_BOOT_TIME, time);
    }

    public static String getFirstBootTime() {
        return YYKv.getStringValueWithID(KvKeys.KV_ID, KvKeys.FIRST_BOOT_TIME, "");
    }

    // 拼接广告内容的标识
    public static String getAdContentKey(AdContent adContent) {
        // Joins cp, appKey and placeId with no separator between them.
        return adContent.cp + adContent.appKey + adContent.placeId;
    }


    /**
     * 插屏查询的信息
     */
    public static void saveScreenInsertInfo(DailyRecord bean) {
        // Today's entry is read back with getScreenInsertInfo, which ignores records from other
        // days.
        if (bean != null) {
            YYKv.putStringValueWithID(KvKeys.KV_ID, KvKeys.SCREEN_INSERT_INFO, Util.Gson.toJson(bean));
        }
    }

    public static void saveScreenHoverInfo(DailyRecord bean) {
        if (bean != null) {
            YYKv.putStringValueWithID(KvKeys.KV_ID, KvKeys.SCREEN_HOVER_INFO, Util.Gson.toJson(bean));
        }
    }

    /**
     * Today-only read of the record written by saveScreenHoverInfo.
     */
    public static DailyRecord getScreenHoverInfo() {
        String touchStr = YYKv.getStringValueWithID(KvKeys.KV_ID, KvKeys.SCREEN_HOVER_INFO, null);
        if (TextUtils.isEmpty(touchStr)) {
            return null;
        }
        try {
            DailyRecord bean = Util.Gson.fromJson(touchStr, DailyRecord.class);
            String today = YYUtils.getSimpleDate();
            if(bean != null && today.equals(bean.date)) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 插屏查询的信息
     */
    public static DailyRecord getScreenExitInfoToday() {
        // Today-only read of the record written by saveScreenExitInfo.
        String touchStr = YYKv.getStringValueWithID(KvKeys.KV_ID, KvKeys.SCREEN_EXIT_INFO, null);
        if (TextUtils.isEmpty(touchStr)) {
            return null;
        }
        try {
            DailyRecord bean = Util.Gson.fromJson(touchStr, DailyRecord.class);
            String today = YYUtils.getSimpleDate();
            if(bean != null && today.equals(bean.date)) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void saveScreenExitInfo(DailyRecord bean) {
        if (bean != null) {
            YYKv.putStringValueWithID(KvKeys.KV_ID, KvKeys.SCREEN_EXIT_INFO, Util.Gson.toJson(bean));
        }
    }

    /**
     * 退出应用的信息
     */
    public static DailyRecord getAppExitInfoToday() {
        // Today-only read of the record written by saveAppExitInfo.
        String touchStr = YYKv.getStringValueWithID(KvKeys.KV_ID, KvKeys.APP_EXIT_INFO, null);
        if (TextUtils.isEmpty(touchStr)) {
            return null;
        }
        try {
            DailyRecord bean = Util.Gson.fromJson(touchStr, DailyRecord.class);
            String today = YYUtils.getSimpleDate();
            if(bean != null && today.equals(bean.date)) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void saveAppExitInfo(DailyRecord bean) {
        if (bean != null) {
            YYKv.putStringValueWithID(KvKeys.KV_ID, KvKeys.APP_EXIT_INFO, Util.Gson.toJson(bean));
        }
    }

    //App列表
    public static AppListRecord getScreenAppList() {
        // Gives the stored app list only when its date equals today.
        String touchStr = YYKv.getStringValueWithID(KvKeys.KV_ID, KvKeys.SCREEN_APP_LIST, null);
        if (TextUtils.isEmpty(touchStr)) {
            return null;
        }
        try {
            AppListRecord bean = Util.Gson.fromJson(touchStr, AppListRecord.class);
            String today = YYUtils.getSimpleDate();
            if(bean != null && today.equals(bean.date)) {
                return bean;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    //app列表
    public static void saveScreenAppList(AppListRecord bean) {
        if (bean != null) {
            YYKv.putStringValueWithID(KvKeys.KV_ID, KvKeys.SCREEN_APP_LIST, Util.Gson.toJson(bean));
        }
    }
    /**
     * Unlike the daily records, this state carries no date check; it is returned as stored
     * whenever it parses.
     */
    public static AdVipDialog getEndDialogState() {
        String touchStr = YYKv.getStringValueWithID(KvKeys.KV_ID, KvKeys.END_AD_VIP_DIALOG, null);
        if (TextUtils.isEmpty(touchStr)) {
            return null;
        }
        try {
            AdVipDialog bean = Util.Gson.fromJson(touchStr, AdVipDialog.class);
            return bean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //rom版本号
    public static void saveRomVersion(String romVersion) {
        if (TextUtils.isEmpty(romVersion)) {
            return;
        }
        RomVersionInfo bean = new RomVersionInfo();
        bean.version = romVersion;
        bean.saveTime = System.currentTimeMillis();
        YYKv.putStringValueWithID(KvKeys.KV_ID, KvKeys.ROM_VERSION, Util.Gson.toJson(bean));
    }

    /**
     * 获取rom版本
     */
    public static String getRomVersion() {
        String touchStr = YYKv.getStringValueWithID(KvKeys.KV_ID, KvKeys.ROM_VERSION, null);
        if (TextUtils.isEmpty(touchStr)) {
            return null;
        }
        try {
            RomVersionInfo bean = Util.Gson.fromJson(touchStr, RomVersionInfo.class);
            // The version is kept for HALF_DAY_MILLIS * 60 = 2,592,000,000 ms, which is 30 days,
            // after its save time. The multiplication is done in long, so it does not overflow.
            if (bean != null && !TextUtils.isEmpty(bean.version) && System.currentTimeMillis() - bean.saveTime < KvKeys.HALF_DAY_MILLIS * 60) {
                return bean.version;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void saveFullScreenEcpmLevel(int interVal) {
        YYKv.putIntValueWithID(KvKeys.KV_ID, KvKeys.FULL_SCREEN_ECPM_LEVEL, interVal);
    }

    public static int getFullScreenEcpmLevel() {
        return YYKv.getIntValueWithID(KvKeys.KV_ID, KvKeys.FULL_SCREEN_ECPM_LEVEL, 0);
    }

    public static void saveScreenAdCount(ScreenAdCount bean) {
        if (bean != null) {
            YYKv.putStringValueWithID(KvKeys.KV_ID, KvKeys.SCREEN_AD_COUNT, Util.Gson.toJson(bean));
        }
    }

    /**
     * Gives only the count field of a record dated today; any other case gives 0.
     */
    public static int getScreenAdCount() {
        String touchStr = YYKv.getStringValueWithID(KvKeys.KV_ID, KvKeys.SCREEN_AD_COUNT, null);
        if (TextUtils.isEmpty(touchStr)) {
            return 0;
        }
        try {
            ScreenAdCount bean = Util.Gson.fromJson(touchStr, ScreenAdCount.class);
            String today = YYUtils.getSimpleDate();
            if(bean != null && today.equals(bean.date)) {
                return bean.count;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static RewardVideoViewTimes getRewardViewTimes(int mediaId) {
        String key = YYUtils.format(KvKeys.REWARD_VIDEO_VIEW_TIMES, mediaId);
        String data = YYKv.getStringValueWithID(KvKeys.KV_ID, key, "");
        RewardVideoViewTimes times;
        // Whatever the stored data, the caller always gets a non-null object: a parse that gives
        // null, a record from another day, or no data at all each produce a record dated today
        // with both counts at 0.
        if (data != null && data.length() > 0) {
            times = Util.Gson.fromJson(data, RewardVideoViewTimes.class);
            String today = YYUtils.getSimpleDate();
            if (times == null) {
                times = new RewardVideoViewTimes();
                times.setDate(today);
                times.setViewTimes(0);
                times.setRewardTimes(0);
            } else if (!today.equals(times.getDate())) {
                // The reset is made only on the returned copy; it is written back only when
                // incrementRewardVideoViewTimes saves.
                times.setDate(today);
                times.setViewTimes(0);
                times.setRewardTimes(0);
            }
        } else {
            times = new RewardVideoViewTimes();
            times.setDate(YYUtils.getSimpleDate());
            times.setViewTimes(0);
            times.setRewardTimes(0);
        }
        return times;
    }

    /**
     * Reads through getRewardViewTimes, so the first view of a new day stores 1. Only viewTimes is
     * raised; rewardTimes is saved as it was read.
     */
    public static void incrementRewardVideoViewTimes(int mediaId) {
        String key = YYUtils.format(KvKeys.REWARD_VIDEO_VIEW_TIMES, mediaId);
        RewardVideoViewTimes times = getRewardViewTimes(mediaId);

        times.setViewTimes(times.getViewTimes() + 1);

        YYKv.putStringValueWithID(KvKeys.KV_ID, key, Util.Gson.toJson(times));
    }

    public static void saveTodayFirstScreenIsRect() {
        YYKv.putStringValueWithID(KvKeys.KV_ID, KvKeys.TODAY_FIRST_SCREEN_IS_RECT, YYUtils.getSimpleDate());
    }

    /**
     * True only when the stored date equals today, which means saveTodayFirstScreenIsRect has run
     * on the current day.
     */
    public static boolean isTodayFirstScreenRect() {
        String today = YYUtils.getSimpleDate();
        String val = YYKv.getStringValueWithID(KvKeys.KV_ID, KvKeys.TODAY_FIRST_SCREEN_IS_RECT, "");
        if (TextUtils.isEmpty(today)) {
            return false;
        }
        return today.equals(val);
    }

    public static void saveReadPageScreenTipMeetTime() {
        YYKv.putStringValueWithID(KvKeys.KV_ID, KvKeys.READ_PAGE_SCREEN_TIP_MEET_TIME, YYUtils.getSimpleDate());
    }

    /**
     * 判断关闭 阅读页展屏奖励激励广告提示是否满足
     */
    public static boolean isReadPageScreenTipMeetToday() {
        // Same comparison as isTodayFirstScreenRect, made against READ_PAGE_SCREEN_TIP_MEET_TIME.
        String today = YYUtils.getSimpleDate();
        String val = YYKv.getStringValueWithID(KvKeys.KV_ID, KvKeys.READ_PAGE_SCREEN_TIP_MEET_TIME, "");

        if (TextUtils.isEmpty(today)) {
            return false;
        }
        return today.equals(val);
    }

    /**
     * 保存插屏兜底激励配置
     */
    public static void saveReadRewardConfig(AdRewardConfig adRewardConfig) {
        // A null config or one with no items is stored as "", which getReadRewardConfigList then
        // reads as null.
        if (adRewardConfig == null || adRewardConfig.items == null || adRewardConfig.items.size() <= 0) {
            YYKv.putStringValueWithID(KvKeys.KV_ID, KvKeys.READ_REWARD_CONFIG, "");
        } else {
            YYKv.putStringValueWithID(KvKeys.KV_ID, KvKeys.READ_REWARD_CONFIG, Util.Gson.toJson(adRewardConfig));
        }
    }

    public static List<AdRewardItem> getReadRewardConfigList() {
        String val = YYKv.getStringValueWithID(KvKeys.KV_ID, KvKeys.READ_REWARD_CONFIG, null);
        if (TextUtils.isEmpty(val)) {
            return null;
        }
        // Gives null when nothing is stored or the JSON parses to null; otherwise it returns the
        // items list as parsed.
        AdRewardConfig adRewardConfig = Util.Gson.fromJson(val, AdRewardConfig.class);
        if (adRewardConfig == null) return null;
        return adRewardConfig.items;

    }

    /**
     * 保存过滤分发快慢标志
     */
    public static void saveFilterFast(int filterConfig) {
        // Only a config value of exactly 1 turns the flag on; every other value stores false.
        boolean filterFast = filterConfig == 1;
        YYKv.putBoolValueWithID(KvKeys.KV_ID, KvKeys.FILTER_FAST, filterFast);
    }

    public static boolean isFilterFast() {
        return YYKv.getBoolValueWithID(KvKeys.KV_ID, KvKeys.FILTER_FAST, false);
    }

    public static void savePddLastRequestTime(long time) {
        YYKv.putLongValueWithID(KvKeys.KV_ID, KvKeys.PDD_LAST_REQUEST_TIME, time);
    }

    /**
     * Due as soon as the clock passes the stored timestamp. With none saved, the stored value
     * reads as 0, so a request is due.
     */
    public static boolean isPddRequestDue() {
        long lastRequestTime = YYKv.getLongValueWithID(KvKeys.KV_ID, KvKeys.PDD_LAST_REQUEST_TIME, 0);
        long now = System.currentTimeMillis();
        return now > lastRequestTime;
    }

    public static void saveMtLastRequestTime(long time) {
        YYKv.putLongValueWithID(KvKeys.KV_ID, KvKeys.MT_LAST_REQUEST_TIME, time);
    }

    /**
     * Same rule as isPddRequestDue, applied to the MT_LAST_REQUEST_TIME entry.
     */
    public static boolean isMtRequestDue() {
        long lastRequestTime = YYKv.getLongValueWithID(KvKeys.KV_ID, KvKeys.MT_LAST_REQUEST_TIME, 0);
        long now = System.currentTimeMillis();
        return now > lastRequestTime;
    }

    public static float getAdMtPercent() {
        return YYKv.getFloatValueWithID(KvKeys.KV_ID, "key_ad_mt_percent", 0f);
    }

    //判断key记录的时间是否晚于当前时间
    public static boolean isTimeValid(String key) {
        // Keys used here hold long values written by saveTimeIfLater. The result is true only
        // while that time is still in the future, and false when nothing is stored.
        long endAdTime = getTimeValue(key);
        return endAdTime > System.currentTimeMillis();
    }

    public static void saveEndDialogState(AdVipDialog bean) {
        if (bean != null) {
            YYKv.putStringValueWithID(KvKeys.KV_ID, KvKeys.END_AD_VIP_DIALOG, Util.Gson.toJson(bean));
        }
    }


    // 保存每天key的次数
    public static void saveDateCountForKey(String key, int value) {
        String day = YYUtils.getCurrDate("yyyy-MM-dd");
        YYKv.putStringValueWithID(KvKeys.KV_ID, key, day + "_" + value);
    }

    /**
     * Stores a long, unlike saveRewardVideoViewTime, which keeps its time as a string. A key
     * should stay with one of the two methods.
     */
    public static void saveTimeIfLater(String key, long time) {
        // 只保存比之前记录更晚的时间
        if (time > getTimeValue(key)) {
            YYKv.putLongValueWithID(KvKeys.KV_ID, key, time);
            // Runs only when the stored time actually advanced; an earlier or equal time leaves
            // both the value and the dialog manager untouched.
            EndDialogManager.getInstance().markAdFree();
        }
    }

    private static long getTimeValue(String key) {
        return YYKv.getLongValueWithID(KvKeys.KV_ID, key, 0);
    }

    public static void incrementWelfareInsertShowTime() {
        // Today's count, or 0 when the entry is from another day, so the first show of a new day
        // stores "<today>_1".
        int show = getWelfareInsertAdShowCount();
        show += 1;
        YYKv.putStringValueWithID(KvKeys.KV_ID, KvKeys.WELFARE_INSERT_AD_SHOW_TIME, YYUtils.getCurrDate("yyyy-MM-dd") + "_" + show);
    }

    private static int getWelfareInsertAdShowCount() {
        final String DAY = YYUtils.getCurrDate("yyyy-MM-dd") + "_";
        String val = YYKv.getStringValueWithID(KvKeys.KV_ID, KvKeys.WELFARE_INSERT_AD_SHOW_TIME, "");
        if (val.equals("")) {
            return 0;
        }
        // The entry is always written with the day first, so matching the prefix means the
        // remaining text is the count.
        if (val.contains(DAY)) {
            return Integer.parseInt(val.substring(DAY.length()));
        }
        return 0;
    }

    public static boolean isWelfareInsertShowLimitReached(int count) {
        // True once today's show count is at least the given limit; a limit of 0 is always
        // reached.
        return getWelfareInsertAdShowCount() >= count;
    }

    /**
     * hook自动启动广告类型
     */
    public static void saveHookAutoStart(int value) {
        YYKv.putIntValueWithID(KvKeys.KV_ID, KvKeys.HOOK_AUTO_START_ACTIVITY, value);
    }

    public static int getHookAutoStart() {
        // With the debug config active this always gives 0 and ignores any saved value.
        if (DebugSettings.getInstance().getConfig().isDebug()) {
            return 0;
        } else {
            return YYKv.getIntValueWithID(KvKeys.KV_ID, KvKeys.HOOK_AUTO_START_ACTIVITY, 0);
        }
    }

    /**
     * Keeps the server's ad config (JSON: per site id, its list of ad sources) for this and the
     * next starts.
     */
    public static void saveAdConfig(String json) {
        YYKv.putStringValueWithID(KvKeys.KV_ID, KvKeys.AD_CONFIG, json);
    }

    /**
     * The kept ad config JSON, null before any was saved.
     */
    public static String getAdConfig() {
        return YYKv.getStringValueWithID(KvKeys.KV_ID, KvKeys.AD_CONFIG, null);
    }
}
