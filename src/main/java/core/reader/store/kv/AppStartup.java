package core.reader.store.kv;

import app.settings.AppSettings;

/**
 * Start-up bookkeeping of the kv records, run once per main screen creation off the main thread.
 */
public class AppStartup {

    private AppStartup() {
    }

    /** Records this start for the current account: the active day and the account's first start. */
    public static void init() {
        String userId = AppSettings.getUserId();
        DayStats.recordStart(userId);
        TimeUtil.recordStart(userId);
    }
}
