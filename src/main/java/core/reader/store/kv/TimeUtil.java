package core.reader.store.kv;

import android.content.SharedPreferences;

/**
 * How long each account has been using the app, counted from its first recorded start
 * (recorded by {@link AppStartup#init()}).
 */
public class TimeUtil {
    private static final String PREFS = "kv_use_time";
    private static final String KEY_FIRST_START = "first_start_";

    private TimeUtil() {
    }

    /** Records now as the account's first start if it has none. */
    static synchronized void recordStart(String userId) {
        SharedPreferences prefs = KvPrefs.of(PREFS);
        if (!prefs.contains(KEY_FIRST_START + userId)) {
            prefs.edit().putLong(KEY_FIRST_START + userId, System.currentTimeMillis()).apply();
        }
    }

    /** Seconds since the account's first start; 0 for an account not yet recorded. */
    public static int getUseSeconds(String userId) {
        long first = KvPrefs.of(PREFS).getLong(KEY_FIRST_START + userId, 0L);
        if (first <= 0L) {
            return 0;
        }
        long seconds = (System.currentTimeMillis() - first) / 1000L;
        return seconds > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) Math.max(0L, seconds);
    }
}
