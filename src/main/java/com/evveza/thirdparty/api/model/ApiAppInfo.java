package com.evveza.thirdparty.api.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The app an API ad offers for download, as its answer describes it: what the download and privacy
 * pages show (name, developer, version, privacy and agreement links, package, permissions with their
 * descriptions, introduction and size in bytes). channel is the API source it came from.
 */
public class ApiAppInfo {
    public String channel;
    public String appName;
    public String developer;
    public String version;
    public String privacyUrl;
    public String protocolUrl;
    public String packageName;
    public Map<String, String> permissions;
    public String introduceUrl;
    public String introduceText;
    public long apkSize;

    public ApiAppInfo(String channel, String appName, String developer, String version, String privacyUrl,
            String protocolUrl, String packageName, Map<String, String> permissions) {
        this.channel = channel;
        this.appName = appName;
        this.developer = developer;
        this.version = version;
        this.privacyUrl = privacyUrl;
        this.protocolUrl = protocolUrl;
        this.packageName = packageName;
        this.permissions = permissions != null ? permissions : new HashMap<>();
    }

    public void setIntroduceUrl(String introduceUrl) {
        this.introduceUrl = introduceUrl;
    }

    public void setIntroduceText(String introduceText) {
        this.introduceText = introduceText;
    }

    public void setApkSize(long apkSize) {
        this.apkSize = apkSize;
    }
}
