package com.torvalia.adsdk.lib;

import android.content.Context;

/**
 * Stand-in for the ptg ad SDK's entry point PtgAdSdk. It keeps the application context and the
 * configuration the host gives at init; the SDK's helpers read them from here.
 */
public class PtgAdSdk {
    private static Context context;
    private static PtgAdConfig config = new PtgAdConfig(false, true);

    /** Starts the SDK for the app. A null config keeps the default (see PtgAdConfig). */
    public static void init(Context appContext, PtgAdConfig adConfig) {
        context = appContext.getApplicationContext();
        if (adConfig != null) {
            config = adConfig;
        }
    }

    public static Context getContext() {
        return context;
    }

    public static PtgAdConfig getConfig() {
        return config;
    }
}
