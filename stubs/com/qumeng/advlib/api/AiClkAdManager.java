package com.qumeng.advlib.api;

import com.qumeng.advlib.core.IMultiAdRequest;

/**
 * Stand-in for the Qumeng ad SDK's manager: hands out ad requests.
 */
public class AiClkAdManager {
    private static final AiClkAdManager INSTANCE = new AiClkAdManager();

    public static AiClkAdManager getInstance() {
        return INSTANCE;
    }

    public IMultiAdRequest createAdRequest() {
        return new IMultiAdRequest();
    }
}
