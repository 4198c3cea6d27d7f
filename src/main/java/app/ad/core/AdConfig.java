/*
 * Holds app-wide ad settings: a debug flag, app id and name, multi-process support, a custom
 * controller and wechatAppId. The nested builder collects the same six fields through chained
 * setters, and build() copies them into a new AdConfig. Fields left unset keep Java defaults,
 * false or null. All fields are public, so a built config can still be changed afterward.
 */
package app.ad.core;

import ad.model.AdCustomController;

public class AdConfig {
    public boolean debug;
    public String appId;
    public String appName;
    public boolean supportMultiProcess;
    public AdCustomController customController;
    public String wechatAppId;

    public static class AdConfigBuilder {
        public boolean debug;
        public String appId;
        public String appName;
        public boolean supportMultiProcess;
        public AdCustomController customController;
        public String wechatAppId;

        /**
         * Copies the builder's current values into a fresh object, so setter calls made later on
         * the same builder do not change configs already built.
         */
        public AdConfig build() {
            AdConfig adConfig = new AdConfig();
            adConfig.debug = debug;
            adConfig.appId = appId;
            adConfig.appName = appName;
            adConfig.supportMultiProcess = supportMultiProcess;
            adConfig.customController = customController;
            adConfig.wechatAppId = wechatAppId;
            return adConfig;
        }

        public AdConfigBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public AdConfigBuilder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public AdConfigBuilder setCustomController(AdCustomController customController) {
            this.customController = customController;
            return this;
        }

        public AdConfigBuilder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public AdConfigBuilder setSupportMultiProcess(boolean supportMultiProcess) {
            this.supportMultiProcess = supportMultiProcess;
            return this;
        }

        public AdConfigBuilder setWechatAppId(String wechatAppId) {
            this.wechatAppId = wechatAppId;
            return this;
        }
    }
}
