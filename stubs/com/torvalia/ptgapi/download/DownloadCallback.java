package com.torvalia.ptgapi.download;

/**
 * Stand-in for the ptg ad SDK's DownloadCallback: the steps of one file download. Calls come from
 * the download's background thread.
 */
public interface DownloadCallback {
    void onDownloadWaiting(DownloadResult result);

    void onDownloadStart(DownloadResult result);

    void onDownloading(DownloadResult result, int progress);

    void onDownloadPause(DownloadResult result, int code);

    void onDownloadCancel(DownloadResult result);

    void onDownloadError(DownloadResult result, Throwable throwable);

    void onDownloadCompleted(DownloadResult result);
}
