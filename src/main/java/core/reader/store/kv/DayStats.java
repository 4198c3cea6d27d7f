package core.reader.store.kv;

import android.content.SharedPreferences;

import com.evveza.common.YYUtils;

/**
 * Days on which the app was started: how many distinct days so far, and each account's first day.
 * Recorded by {@link AppStartup#init()}.
 */
public class DayStats {
    private static final String PREFS = "kv_day_stats";
    private static final String KEY_LAST_DAY = "last_day";
    private static final String KEY_DAY_COUNT = "day_count";
    private static final String KEY_FIRST_DAY = "first_day_";

    private DayStats() {
    }

    /** Counts today once as an active day and records today as the account's first day if it has none. */
    static synchronized void recordStart(String userId) {
        SharedPreferences prefs = KvPrefs.of(PREFS);
        String today = YYUtils.getSimpleDate();
        SharedPreferences.Editor editor = prefs.edit();
        if (!today.equals(prefs.getString(KEY_LAST_DAY, ""))) {
            editor.putString(KEY_LAST_DAY, today);
            editor.putInt(KEY_DAY_COUNT, prefs.getInt(KEY_DAY_COUNT, 0) + 1);
        }
        if (!prefs.contains(KEY_FIRST_DAY + userId)) {
            editor.putString(KEY_FIRST_DAY + userId, today);
        }
        editor.apply();
    }

    /** The number of distinct days on which the app was started. */
    public static int getDayCount() {
        return KvPrefs.of(PREFS).getInt(KEY_DAY_COUNT, 0);
    }

    /** True while today is the account's first day with the app (also for an account not yet recorded). */
    public static boolean isNewDay(String userId) {
        String firstDay = KvPrefs.of(PREFS).getString(KEY_FIRST_DAY + userId, null);
        return firstDay == null || firstDay.equals(YYUtils.getSimpleDate());
    }
}
