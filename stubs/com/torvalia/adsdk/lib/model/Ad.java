package com.torvalia.adsdk.lib.model;

import java.util.List;

/**
 * Stand-in for the ptg ad SDK's Ad model: one ad of an ad response, filled from the server's JSON
 * (Gson). action 0 means an app download; localUrlType is the SDK's own finding about the url
 * (0 not checked yet, 1 landing page, 2 direct APK).
 */
public class Ad {
    private String request_id;
    private String title;
    private String desc;
    private String source;
    private String src;
    private List<String> ext_urls;
    private int width;
    private int height;
    private int style;
    private int duration;
    private int action;
    private int price;
    private String url;
    private String appName;
    private Ext ext;
    private App app;
    private AdEnhance adEnhance;
    private transient int localUrlType;

    public String getRequest_id() {
        return request_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getSource() {
        return source;
    }

    public String getSrc() {
        return src;
    }

    public List<String> getExt_urls() {
        return ext_urls;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getStyle() {
        return style;
    }

    public int getDuration() {
        return duration;
    }

    public int getAction() {
        return action;
    }

    /** The ad's price (cents per thousand impressions). */
    public int getPrice() {
        return price;
    }

    public String getUrl() {
        return url;
    }

    public String getAppName() {
        return appName;
    }

    public Ext getExt() {
        return ext;
    }

    public App getApp() {
        return app;
    }

    public AdEnhance getAdEnhance() {
        return adEnhance;
    }

    public int getLocalUrlType() {
        return localUrlType;
    }

    public void setLocalUrlType(int localUrlType) {
        this.localUrlType = localUrlType;
    }

    /** Extra creative data. */
    public static class Ext {
        private String icon;

        public String getIcon() {
            return icon;
        }
    }

    /** The app an ad downloads. */
    public static class App {
        private String package_name;

        public String getPackage_name() {
            return package_name;
        }
    }
}
