package com.torvalia.adsdk.lib.interf;

/**
 * Stand-in for the ptg ad SDK's PtgAppDownloadListener: progress of an ad's app download and install.
 */
public interface PtgAppDownloadListener {
    void onIdle();

    void onDownloadActive(long totalBytes, long currentBytes, String fileName);

    void onDownloadCancel();

    void onDownloadFailed(String reason);

    void onDownloadFinished(String fileName);

    void onInstalled(String appName);
}
