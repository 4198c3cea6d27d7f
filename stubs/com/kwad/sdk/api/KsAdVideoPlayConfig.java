package com.kwad.sdk.api;

/**
 * Stand-in for the Kuaishou (KS) ad SDK's video play config (sound, autoplay on mobile data,
 * autoplay type).
 */
public class KsAdVideoPlayConfig {

    public final boolean videoSoundEnable;
    public final boolean dataFlowAutoStart;
    public final int videoAutoPlayType;

    private KsAdVideoPlayConfig(Builder builder) {
        videoSoundEnable = builder.videoSoundEnable;
        dataFlowAutoStart = builder.dataFlowAutoStart;
        videoAutoPlayType = builder.videoAutoPlayType;
    }

    public static class Builder {
        private boolean videoSoundEnable;
        private boolean dataFlowAutoStart;
        private int videoAutoPlayType;

        public Builder videoSoundEnable(boolean enable) {
            videoSoundEnable = enable;
            return this;
        }

        public Builder dataFlowAutoStart(boolean start) {
            dataFlowAutoStart = start;
            return this;
        }

        public Builder videoAutoPlayType(int type) {
            videoAutoPlayType = type;
            return this;
        }

        public KsAdVideoPlayConfig build() {
            return new KsAdVideoPlayConfig(this);
        }
    }
}
