package com.baidu.mobads.sdk.api;

import android.content.Context;

/**
 * Stand-in for the Baidu mobads SDK's init config: the app id (and WeChat app id) the SDK starts
 * with. init() marks the SDK initialised.
 */
public class BDAdConfig {

    private static BDAdConfig initialised;

    public final Context context;
    public final String appsid;
    public final String wxAppid;

    private BDAdConfig(Builder builder, Context context) {
        this.context = context;
        this.appsid = builder.appsid;
        this.wxAppid = builder.wxAppid;
    }

    public void init() {
        initialised = this;
    }

    public static class Builder {
        private String appsid;
        private String wxAppid;

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public Builder setWXAppid(String wxAppid) {
            this.wxAppid = wxAppid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(this, context);
        }
    }
}
