package app.core.debug;

import com.evveza.common.database.YYKv;

/**
 * Developer debug settings. The debug switch is kept in YYKv under KV_ID/KEY_DEBUG; it is off
 * until a developer tool stores true there.
 */
public class DebugSettings {
    public static final String KV_ID = "yyad_debug_settings";
    public static final String KEY_DEBUG = "key_debug_mode";
    public static final String KEY_GLOBAL_AD_BLOCK = "key_global_ad_block";

    private static final DebugSettings INSTANCE = new DebugSettings();
    private final DebugConfig config = new DebugConfig();

    private DebugSettings() {
    }

    public static DebugSettings getInstance() {
        return INSTANCE;
    }

    public DebugConfig getConfig() {
        return config;
    }

    /**
     * The debug config as the pools read it.
     */
    public DebugConfig getDebugConfig() {
        return config;
    }

    /** The debug settings as the API ads read them. */
    public DebugConfig getSettings() {
        return config;
    }

    /** The developer switch that blocks every ad and ad-like card (KV_ID/KEY_GLOBAL_AD_BLOCK); off until stored. */
    public boolean isGlobalAdBlockOn() {
        return YYKv.getBoolValueWithID(KV_ID, KEY_GLOBAL_AD_BLOCK, false);
    }

    public static class DebugConfig {
        /**
         * Read on every call, so a change to the stored switch applies at once.
         */
        public boolean isDebug() {
            return YYKv.getBoolValueWithID(KV_ID, KEY_DEBUG, false);
        }

        /**
         * Debug logs are written while the debug switch is on.
         */
        public boolean isLogEnabled() {
            return isDebug();
        }

        /** Debug behaviour of the API ads is on while the debug switch is on. */
        public boolean isEnabled() {
            return isDebug();
        }
    }
}
