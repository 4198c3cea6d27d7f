package core.reader.store.kv;

import android.content.SharedPreferences;

import com.evveza.common.YYUtils;

/**
 * Limits the cash sign dialog to one show per account per day (and, under its own key, the new user's sign-in
 * offered by itself: DialogSources.newUserSignSource).
 */
public class CashLimitChecker {
    private static final String PREFS = "kv_cash_limit";
    private static final String KEY_DAY = "day_";

    private CashLimitChecker() {
    }

    /**
     * True when the dialog has not shown today for this account; a true answer counts as today's show.
     */
    public static synchronized boolean canShow(String userId) {
        SharedPreferences prefs = KvPrefs.of(PREFS);
        String today = YYUtils.getSimpleDate();
        if (today.equals(prefs.getString(KEY_DAY + userId, ""))) {
            return false;
        }
        prefs.edit().putString(KEY_DAY + userId, today).apply();
        return true;
    }
}
