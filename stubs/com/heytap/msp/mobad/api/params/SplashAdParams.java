package com.heytap.msp.mobad.api.params;

/**
 * Stand-in for the OPPO (heytap) ad SDK's splash request parameters (fetch timeout in ms, whether
 * a preload page shows, the app's title and description), built with its Builder.
 */
public class SplashAdParams {
    public final long fetchTimeout;
    public final boolean showPreLoadPage;
    public final String title;
    public final String desc;

    private SplashAdParams(Builder builder) {
        fetchTimeout = builder.fetchTimeout;
        showPreLoadPage = builder.showPreLoadPage;
        title = builder.title;
        desc = builder.desc;
    }

    public static class Builder {
        private long fetchTimeout;
        private boolean showPreLoadPage;
        private String title;
        private String desc;

        public Builder setFetchTimeout(long fetchTimeout) {
            this.fetchTimeout = fetchTimeout;
            return this;
        }

        public Builder setShowPreLoadPage(boolean showPreLoadPage) {
            this.showPreLoadPage = showPreLoadPage;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public SplashAdParams build() {
            return new SplashAdParams(this);
        }
    }
}
