package com.maplehaze.adsdk;

import android.app.Application;

/**
 * Stand-in for the Maplehaze ad SDK's entry point: init keeps the config; an init without an app
 * id throws, as the SDK refuses it.
 */
public final class MaplehazeSDK {

    private static final MaplehazeSDK INSTANCE = new MaplehazeSDK();
    private MaplehazeAdConfig config;

    private MaplehazeSDK() {
    }

    public static MaplehazeSDK getInstance() {
        return INSTANCE;
    }

    public void init(Application application, MaplehazeAdConfig adConfig) {
        if (adConfig == null || adConfig.getAppId() == null || adConfig.getAppId().isEmpty()) {
            throw new IllegalArgumentException("empty app id");
        }
        config = adConfig;
    }
}
