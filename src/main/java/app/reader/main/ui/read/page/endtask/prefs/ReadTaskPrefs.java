package app.reader.main.ui.read.page.endtask.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.evveza.adreader.activity.EvveZaApplication;

/**
 * What the chapter-end reading task keeps between reader pages, in SharedPreferences ("read_task_prefs"):
 * how often it was shown, the config's cache days, when the count expires (epoch seconds) and whether
 * every level was claimed.
 */
public class ReadTaskPrefs {
    private static final String PREFS = "read_task_prefs";

    private ReadTaskPrefs() {
    }

    private static SharedPreferences prefs() {
        return EvveZaApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getExposeCount() {
        return prefs().getInt("expose_count", 0);
    }

    public static void saveExposeCount(int count) {
        prefs().edit().putInt("expose_count", count).apply();
    }

    public static int getCacheDay() {
        return prefs().getInt("cache_day", 0);
    }

    public static void saveCacheDay(int days) {
        prefs().edit().putInt("cache_day", days).apply();
    }

    public static int getExpireTime() {
        return prefs().getInt("expire_time", 0);
    }

    public static void saveExpireTime(int time) {
        prefs().edit().putInt("expire_time", time).apply();
    }

    public static boolean isAllClaimed() {
        return prefs().getInt("all_claimed", 0) == 1;
    }

    public static void saveAllClaimed(int claimed) {
        prefs().edit().putInt("all_claimed", claimed).apply();
    }
}
