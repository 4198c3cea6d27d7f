package core.reader.store.kv;

import android.content.SharedPreferences;

/**
 * Desktop widget pin prompts: the day of the last prompt, the prompts on that day and in total.
 * The caller compares the day with today and counts.
 */
public class WidgetRecord {
    private static final String PREFS = "kv_widget_record";

    private SharedPreferences prefs() {
        return KvPrefs.of(PREFS);
    }

    /** The day of the last prompt, "" before the first one. */
    public String getDate() {
        return prefs().getString("date", "");
    }

    public void setDate(String date) {
        prefs().edit().putString("date", date).apply();
    }

    public int getDayCount() {
        return prefs().getInt("day_count", 0);
    }

    public void setDayCount(int count) {
        prefs().edit().putInt("day_count", count).apply();
    }

    public int getTotalCount() {
        return prefs().getInt("total_count", 0);
    }

    public void setTotalCount(int count) {
        prefs().edit().putInt("total_count", count).apply();
    }
}
