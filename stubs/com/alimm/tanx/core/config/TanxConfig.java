package com.alimm.tanx.core.config;

/**
 * Stand-in for the Tanx (Alimama) ad SDK's init config (app name, id and key, OAID and the device
 * id switches).
 */
public class TanxConfig {

    public final String appName;
    public final String appId;
    public final String appKey;
    public final String oaid;
    public final boolean oaidSwitch;
    public final boolean imeiSwitch;

    private TanxConfig(Builder builder) {
        appName = builder.appName;
        appId = builder.appId;
        appKey = builder.appKey;
        oaid = builder.oaid;
        oaidSwitch = builder.oaidSwitch;
        imeiSwitch = builder.imeiSwitch;
    }

    public static class Builder {
        private String appName;
        private String appId;
        private String appKey;
        private String oaid;
        private boolean oaidSwitch;
        private boolean imeiSwitch;

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder oaid(String oaid) {
            this.oaid = oaid;
            return this;
        }

        public Builder oaidSwitch(boolean on) {
            this.oaidSwitch = on;
            return this;
        }

        public Builder imeiSwitch(boolean on) {
            this.imeiSwitch = on;
            return this;
        }

        public TanxConfig build() {
            return new TanxConfig(this);
        }
    }
}
