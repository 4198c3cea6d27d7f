package core.reader.store.kv;

import android.content.SharedPreferences;

/**
 * New-user exit dialog shows: the day of the last show (yyyy-MM-dd), the shows on that day, the shows in
 * total and the id of the config they were counted for (-1 before the first show).
 */
public class NewUserExitRecord {
    private static final String PREFS = "kv_new_user_exit";

    private SharedPreferences prefs() {
        return KvPrefs.of(PREFS);
    }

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

    public int getCfgId() {
        return prefs().getInt("cfg_id", -1);
    }

    public void setCfgId(int cfgId) {
        prefs().edit().putInt("cfg_id", cfgId).apply();
    }
}
