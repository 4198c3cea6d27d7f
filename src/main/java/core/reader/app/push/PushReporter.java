package core.reader.app.push;

import com.evveza.adreader.activity.EvveZaApplication;

import app.settings.Analytics;
import core.reader.app.util.JumpHelper;

import java.util.HashMap;

/**
 * Reports whether this device can receive pushes: whether the user lets the app post notifications
 * (Analytics event "push_state", parameter "enabled" 1 or 0).
 */
public class PushReporter {
    private static final PushReporter instance = new PushReporter();

    public static PushReporter getInstance() {
        return instance;
    }

    public void report() {
        HashMap<String, String> params = new HashMap<>();
        params.put("enabled", JumpHelper.isNotificationEnabled(EvveZaApplication.getContext()) ? "1" : "0");
        Analytics.getInstance().event("push_state", "show", params);
    }
}
