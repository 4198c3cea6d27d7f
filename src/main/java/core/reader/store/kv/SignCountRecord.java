package core.reader.store.kv;

import android.content.SharedPreferences;

/**
 * Sign dialog counters of the current account. The limit is the number of active days (see
 * {@link DayStats#getDayCount()}) during which the sign dialog may show: -1 no limit, 0 never.
 * Both are reset when the account changes.
 */
public class SignCountRecord {
    private static final String PREFS = "kv_sign_count";

    private SharedPreferences prefs() {
        return KvPrefs.of(PREFS);
    }

    public void setCount(int count) {
        prefs().edit().putInt("count", count).apply();
    }

    public int getLimit() {
        return prefs().getInt("limit", -1);
    }

    public void setLimit(int limit) {
        prefs().edit().putInt("limit", limit).apply();
    }
}
