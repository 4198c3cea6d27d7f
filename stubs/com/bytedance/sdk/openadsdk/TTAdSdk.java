package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Pangle (bytedance) ad SDK's entry point TTAdSdk: it hands out the ad manager
 * and holds the mediation's custom networks by the code id they fill (set up by the app, as the
 * mediation's console would configure them).
 */
public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    private static final Map<String, MediationCustomServiceConfig> CUSTOM_ADNS = new HashMap<>();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    public static synchronized void setCustomAdn(String codeId, MediationCustomServiceConfig config) {
        CUSTOM_ADNS.put(codeId, config);
    }

    static synchronized MediationCustomServiceConfig getCustomAdn(String codeId) {
        return CUSTOM_ADNS.get(codeId);
    }
}
