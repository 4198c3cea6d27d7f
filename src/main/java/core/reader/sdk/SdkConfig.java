package core.reader.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.debug.DebugSettings;
import com.evveza.adreader.activity.EvveZaApplication;

/**
 * Launch settings of the SDK layer, read from SharedPreferences ("sdk_config").
 */
public class SdkConfig {
    private static final String PREFS = "sdk_config";
    private static final String KEY_FAST_LAUNCH = "fast_launch";
    private static final SdkConfig instance = new SdkConfig();

    private SdkConfig() {
    }

    public static SdkConfig getInstance() {
        return instance;
    }

    /** The settings as stored now; fast launch is off unless stored as on. */
    public Config getConfig() {
        SharedPreferences prefs = EvveZaApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return new Config(prefs.getBoolean(KEY_FAST_LAUNCH, false));
    }

    public static class Config {
        private final boolean fastLaunch;

        public Config(boolean fastLaunch) {
            this.fastLaunch = fastLaunch;
        }

        /** With fast launch the main screen offers its first popups at once instead of after 800 ms. */
        public boolean isFastLaunch() {
            return fastLaunch;
        }
    }

    /** The SDK layer's debug switch: on while the developer debug setting is on at start. */
    public static class Debug {
        public static boolean enabled = DebugSettings.getInstance().getConfig().isDebug();
    }
}
