package com.kwad.sdk.api;

import android.content.Context;

/**
 * Stand-in for the Kuaishou (KS) ad SDK's entry point. init keeps the config and the app's context,
 * start marks the SDK started; getLoadManager gives the loader only once the SDK is started, null
 * before.
 */
public final class KsAdSDK {

    private static SdkConfig config;
    private static boolean started;
    private static final KsLoadManager LOAD_MANAGER = new StandInLoadManager();

    private KsAdSDK() {
    }

    private static Context appContext;

    public static boolean init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        appContext = context;
        return true;
    }

    /** The app's privacy controller of the config, or one that allows nothing when it gives none. */
    static KsCustomController controller() {
        return config != null && config.customController != null ? config.customController : new KsCustomController() {
        };
    }

    static Context context() {
        return appContext;
    }

    public static void start() {
        started = config != null;
    }

    public static KsLoadManager getLoadManager() {
        return started ? LOAD_MANAGER : null;
    }
}
