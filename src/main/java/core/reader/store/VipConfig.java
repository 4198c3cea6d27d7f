package core.reader.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.evveza.adreader.activity.EvveZaApplication;

/**
 * App mode and VIP-side flags. The mode is persisted in SharedPreferences ("vip_config"):
 * 1 normal, 2 basic functions only, 3 teen mode; normal until stored otherwise.
 */
public class VipConfig {
    public static final VipConfig INSTANCE = new VipConfig();

    private static final String PREFS = "vip_config";
    private static final String KEY_MODE = "app_mode";
    private static final String KEY_WIDGET_REQUESTED_TIME = "widget_requested_time";
    private static final String KEY_PUSH_SWITCH = "push_switch";

    /** The pull-back activity dialog shows at most once per process; its daily limit is kept by the dialog. */
    private volatile boolean pullActShown;

    private VipConfig() {
    }

    private SharedPreferences prefs() {
        return EvveZaApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public int getMode() {
        return prefs().getInt(KEY_MODE, 1);
    }

    public boolean isPullActShown() {
        return pullActShown;
    }

    public void setPullActShown(boolean shown) {
        pullActShown = shown;
    }

    /** Records when the system was last asked to pin the desktop widget. */
    public void markWidgetRequested() {
        prefs().edit().putLong(KEY_WIDGET_REQUESTED_TIME, System.currentTimeMillis()).apply();
    }

    /** The server's switch for book update notices in the reader's catalog (1 on); 0 until stored. */
    public int getPushSwitch() {
        return prefs().getInt(KEY_PUSH_SWITCH, 0);
    }
}
