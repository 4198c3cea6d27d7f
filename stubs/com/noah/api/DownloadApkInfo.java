package com.noah.api;

/**
 * Stand-in for the UC (noah / Huichuan) ad SDK's facts of an app a download ad installs.
 */
public class DownloadApkInfo {

    public String appName;
    public String authorName;
    public String versionName;
    public String permissionUrl;
    public String privacyAgreementUrl;
    public String functionDescUrl;
    public long fileSize;
}
