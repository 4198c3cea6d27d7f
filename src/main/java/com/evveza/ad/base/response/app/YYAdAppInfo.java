package com.evveza.ad.base.response.app;

import java.util.HashMap;
import java.util.Map;

/**
 * Disclosure facts of the app a download ad promotes: who serves it (cp), name, developer,
 * version, package, permissions, privacy agreement, introduction and package size.
 */
public class YYAdAppInfo {
    public String cp;
    public String appName;
    public String authorName;
    public String versionName;
    public String packageName;
    public String permissionsUrl;
    /**
     * Empty until set; never null, so callers may read its size directly.
     */
    public Map<String, String> permissionsMap = new HashMap<>();
    public String privacyAgreement;
    /**
     * A URL, or plain text when introduceTxt is set.
     */
    public String introduce;
    public boolean introduceTxt;
    public long apkSizeBytes;

    public YYAdAppInfo(String cp, String appName, String authorName, String versionName, String packageName) {
        this.cp = cp;
        this.appName = appName;
        this.authorName = authorName;
        this.versionName = versionName;
        this.packageName = packageName;
    }

    public void setPermissionsUrl(String permissionsUrl) {
        this.permissionsUrl = permissionsUrl;
    }

    public void setPermissionsMap(Map<String, String> permissionsMap) {
        this.permissionsMap = permissionsMap;
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setIntroduceTxt(boolean introduceTxt) {
        this.introduceTxt = introduceTxt;
    }

    public void setApkSizeBytes(long apkSizeBytes) {
        this.apkSizeBytes = apkSizeBytes;
    }
}
