package core.reader.store.kv;

/**
 * Night mode choice: true once the user has switched night mode by hand; until then the reader follows
 * the system night mode.
 */
public class NightModeRecord {
    private static final String PREFS = "kv_night_mode";

    public boolean isManualNight() {
        return KvPrefs.of(PREFS).getBoolean("manual_night", false);
    }
}
