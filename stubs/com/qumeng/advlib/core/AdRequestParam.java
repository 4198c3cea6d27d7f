package com.qumeng.advlib.core;

/**
 * Stand-in for the Qumeng ad SDK's request parameters: the ad slot id, the ad type (6 splash) and
 * the listener the load answers, built with its Builder.
 */
public class AdRequestParam {
    public final String adslotID;
    public final int adType;
    public final ADLoadListener adLoadListener;

    private AdRequestParam(Builder builder) {
        adslotID = builder.adslotID;
        adType = builder.adType;
        adLoadListener = builder.adLoadListener;
    }

    public interface ADLoadListener {
        void onADLoaded(IMultiAdObject adObject);

        void onAdFailed(String msg);
    }

    public static class Builder {
        private String adslotID;
        private int adType;
        private ADLoadListener adLoadListener;

        public Builder adslotID(String adslotID) {
            this.adslotID = adslotID;
            return this;
        }

        public Builder adType(int adType) {
            this.adType = adType;
            return this;
        }

        public Builder adLoadListener(ADLoadListener adLoadListener) {
            this.adLoadListener = adLoadListener;
            return this;
        }

        public AdRequestParam build() {
            return new AdRequestParam(this);
        }
    }
}
