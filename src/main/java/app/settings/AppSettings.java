package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.common.YYUtils;

import app.ad.core.AppContext;

/**
 * App-wide user settings and launch marks, persisted in SharedPreferences ("app_settings").
 */
public class AppSettings {
    private static final String PREFS = "app_settings";

    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_SPEECH_RUNNING = "speech_running";
    private static final String KEY_PERSONAL_RED_DOT_KEY = "personal_red_dot_key";
    private static final String KEY_INVITE_STATE = "invite_state";
    private static final String KEY_FIRST_STATUS = "first_status";
    private static final String KEY_LAUNCH_FLAG = "launch_flag";
    private static final String KEY_LAST_LAUNCH_TIME = "last_launch_time";
    private static final String KEY_FIRST_OPENED = "first_opened";
    private static final String KEY_OPEN_COUNT = "open_count";
    private static final String KEY_GENDER = "gender";
    private static final String KEY_MAIN_SHOWN = "main_shown";
    private static final String KEY_BENEFIT_LOGIN_SHOWN_TIME = "benefit_login_shown_time";
    private static final String KEY_DIALOG_INFO = "dialog_info";
    private static final String KEY_RECOMMEND_SHOWN_ID = "recommend_shown_id";
    private static final String KEY_RECOMMEND_SHOWN_TIME = "recommend_shown_time";
    private static final String KEY_READ_AD_ON_SHELF = "read_ad_on_shelf";
    private static final String KEY_TTS_REWARD_VIDEO_VIEW_TIME = "tts_reward_video_view_time";
    private static final String KEY_TTS_REWARD_VIDEO_COUNT = "tts_reward_video_count";
    // Stored as "<yyyy-MM-dd>_<seconds>"; a value from another day reads as 0.
    private static final String KEY_DAILY_READ_DURATION = "daily_read_duration";

    private AppSettings() {
    }

    private static SharedPreferences prefs() {
        return EvveZaApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The signed-in account's id, "" when none is stored. */
    public static String getUserId() {
        return prefs().getString(KEY_USER_ID, "");
    }

    /** Stores the account a sign-in answered; the app's requests carry it from then on. */
    public static void setUserId(String userId) {
        prefs().edit().putString(KEY_USER_ID, userId).apply();
    }

    /** Whether the text-to-speech service is playing. */
    public static boolean isSpeechRunning() {
        return prefs().getBoolean(KEY_SPEECH_RUNNING, false);
    }

    public static void setSpeechRunning(boolean running) {
        prefs().edit().putBoolean(KEY_SPEECH_RUNNING, running).apply();
    }

    /** The personal-tab red dot key the user has seen; a different config key shows the red dot. */
    public static String getPersonalRedDotKey() {
        return prefs().getString(KEY_PERSONAL_RED_DOT_KEY, "");
    }

    public static void setPersonalRedDotKey(String key) {
        prefs().edit().putString(KEY_PERSONAL_RED_DOT_KEY, key).apply();
    }

    /** The invite entry state (AppConstants.STATE_*), null before it is first set. */
    public static String getInviteState() {
        return prefs().getString(KEY_INVITE_STATE, null);
    }

    public static void setInviteState(String state) {
        prefs().edit().putString(KEY_INVITE_STATE, state).apply();
    }

    /** The first-use state (AppConstants.STATE_*), null before it is first set. */
    public static String getFirstStatus() {
        return prefs().getString(KEY_FIRST_STATUS, null);
    }

    public static void setFirstStatus(String status) {
        prefs().edit().putString(KEY_FIRST_STATUS, status).apply();
    }

    /**
     * Null before the first main screen, "1" during the first launch and "n" from the second on.
     */
    public static String getLaunchFlag() {
        return prefs().getString(KEY_LAUNCH_FLAG, null);
    }

    public static void setLaunchFlag(String flag) {
        prefs().edit().putString(KEY_LAUNCH_FLAG, flag).apply();
    }

    /** An old user is one whose launch time was recorded by an earlier launch. */
    public static boolean isOldUser() {
        return prefs().getLong(KEY_LAST_LAUNCH_TIME, 0L) > 0L;
    }

    /** Records now as the last launch time. */
    public static void updateLaunchTime() {
        prefs().edit().putLong(KEY_LAST_LAUNCH_TIME, System.currentTimeMillis()).apply();
    }

    /** True until {@link #markFirstOpen()} has run once on this install. */
    public static boolean isFirstOpen() {
        return !prefs().getBoolean(KEY_FIRST_OPENED, false);
    }

    public static void markFirstOpen() {
        prefs().edit().putBoolean(KEY_FIRST_OPENED, true).apply();
    }

    public static void setOpenCount(int count) {
        prefs().edit().putInt(KEY_OPEN_COUNT, count).apply();
    }

    /** The reader's gender preference by its Gender name. */
    public static void setGender(String gender) {
        prefs().edit().putString(KEY_GENDER, gender).apply();
    }

    /** Records that the main screen has been shown on this install. */
    public static void markMainShown() {
        prefs().edit().putBoolean(KEY_MAIN_SHOWN, true).apply();
    }

    /** Records when the welfare login dialog was last shown. */
    public static void markBenefitLoginShown() {
        prefs().edit().putLong(KEY_BENEFIT_LOGIN_SHOWN_TIME, System.currentTimeMillis()).apply();
    }

    /** The DialogInfo JSON with today's popup show counts, null when none is stored. */
    public static String getDialogInfo() {
        return prefs().getString(KEY_DIALOG_INFO, null);
    }

    public static void setDialogInfo(String json) {
        prefs().edit().putString(KEY_DIALOG_INFO, json).apply();
    }

    /** Records which recommend popup was shown last, and when. */
    public static void saveRecommendShown(BookShelfRecommend._$5Bean bean) {
        prefs().edit()
                .putInt(KEY_RECOMMEND_SHOWN_ID, bean.getId())
                .putLong(KEY_RECOMMEND_SHOWN_TIME, System.currentTimeMillis())
                .apply();
    }

    /** Whether the shelf tab shows the read-ad red dot; off unless stored as on. */
    public static boolean isReadAdOnShelf() {
        return prefs().getBoolean(KEY_READ_AD_ON_SHELF, false);
    }

    /** When the listening time granted by reward videos runs out (ms); 0 when none was granted. */
    public static long getTtsRewardVideoViewTime() {
        return prefs().getLong(KEY_TTS_REWARD_VIDEO_VIEW_TIME, 0L);
    }

    public static void setTtsRewardVideoViewTime(long time) {
        prefs().edit().putLong(KEY_TTS_REWARD_VIDEO_VIEW_TIME, time).apply();
    }

    /** The number of listen-time reward videos watched. */
    public static int getTtsRewardVideoCount() {
        return prefs().getInt(KEY_TTS_REWARD_VIDEO_COUNT, 0);
    }

    public static void incrementTtsRewardVideoCount() {
        prefs().edit().putInt(KEY_TTS_REWARD_VIDEO_COUNT, getTtsRewardVideoCount() + 1).apply();
    }

    /**
     * Adds a session's read and listened seconds to today's reading total; the reader calls this
     * as reading time accrues.
     */
    public static void addReadRecord(int readSeconds, int listenSeconds) {
        int total = getReadDuration() + readSeconds + listenSeconds;
        prefs().edit().putString(KEY_DAILY_READ_DURATION, YYUtils.getSimpleDate() + "_" + total).apply();
    }

    /**
     * Seconds read today. The count restarts at 0 on a new day.
     */
    public static int getReadDuration() {
        String day = YYUtils.getSimpleDate() + "_";
        String value = prefs().getString(KEY_DAILY_READ_DURATION, "");
        return value.startsWith(day) ? YYUtils.str2Int(value.substring(day.length())) : 0;
    }

    /**
     * True while the user's VIP time runs (AppContext keeps its expiry).
     */
    public static boolean isVipActive() {
        return AppContext.isVip();
    }
}
