package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou (KS) ad SDK's init config.
 */
public class SdkConfig {

    public final String appId;
    public final String appName;
    public final boolean showNotification;
    public final KsCustomController customController;

    private SdkConfig(Builder builder) {
        appId = builder.appId;
        appName = builder.appName;
        showNotification = builder.showNotification;
        customController = builder.customController;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private boolean showNotification;
        private KsCustomController customController;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder showNotification(boolean show) {
            this.showNotification = show;
            return this;
        }

        public Builder customController(KsCustomController controller) {
            this.customController = controller;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
