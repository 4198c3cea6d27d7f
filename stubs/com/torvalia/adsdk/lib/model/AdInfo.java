package com.torvalia.adsdk.lib.model;

/**
 * Stand-in for the ptg ad SDK's AdInfo: what a filter adapter tells about an ad.
 */
public class AdInfo {
    private final String requestId;

    public AdInfo(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }
}
