package com.kwad.sdk.api;

import android.content.Context;

/**
 * Stand-in for the Kuaishou (KS) ad SDK's entry point. init keeps the config, start marks the SDK
 * started; getLoadManager gives the loader only once the SDK is started, null before.
 */
public final class KsAdSDK {

    private static SdkConfig config;
    private static boolean started;
    private static final KsLoadManager LOAD_MANAGER = new StandInLoadManager();

    private KsAdSDK() {
    }

    public static boolean init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        return true;
    }

    public static void start() {
        started = config != null;
    }

    public static KsLoadManager getLoadManager() {
        return started ? LOAD_MANAGER : null;
    }
}
