package com.torvalia.ptgapi.download;

/**
 * Stand-in for the ptg ad SDK's DownloadResult: the state of one file download.
 */
public class DownloadResult {
    public final String url;
    public final String fileName;
    public final String filePath;
    public volatile long totalBytes;
    public volatile long currentBytes;

    public DownloadResult(String url, String fileName, String filePath) {
        this.url = url;
        this.fileName = fileName;
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }
}
