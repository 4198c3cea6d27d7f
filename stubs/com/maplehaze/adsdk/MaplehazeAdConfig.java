package com.maplehaze.adsdk;

import java.util.List;

/**
 * Stand-in for the Maplehaze ad SDK's init config: the app id, the OAID and the installed-app list
 * the app hands over.
 */
public class MaplehazeAdConfig {

    private String appId;
    private String oaid;
    private List<String> appList;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setAppList(List<String> appList) {
        this.appList = appList;
    }

    public String getAppId() {
        return appId;
    }
}
