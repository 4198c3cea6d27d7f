package com.torvalia.adsdk.lib;

/**
 * Stand-in for the ptg ad SDK's configuration: whether an ad's app may download without asking,
 * on mobile data and on Wi-Fi. PtgAdSdk's default asks on mobile data only.
 */
public class PtgAdConfig {
    private final boolean allowDirectDownloadOverMobileNetwork;
    private final boolean allowDirectDownloadOverWifiNetwork;

    public PtgAdConfig(boolean allowDirectDownloadOverMobileNetwork, boolean allowDirectDownloadOverWifiNetwork) {
        this.allowDirectDownloadOverMobileNetwork = allowDirectDownloadOverMobileNetwork;
        this.allowDirectDownloadOverWifiNetwork = allowDirectDownloadOverWifiNetwork;
    }

    public boolean isAllowDirectDownloadOverMobileNetwork() {
        return allowDirectDownloadOverMobileNetwork;
    }

    public boolean isAllowDirectDownloadOverWifiNetwork() {
        return allowDirectDownloadOverWifiNetwork;
    }
}
