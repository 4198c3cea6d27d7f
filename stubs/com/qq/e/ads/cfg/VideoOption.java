package com.qq.e.ads.cfg;

/**
 * Stand-in for the GDT (Tencent) ad SDK's video options; the stand-in's ads carry no video, so the
 * options are only kept.
 */
public class VideoOption {

    public final boolean autoPlayMuted;
    public final boolean detailPageMuted;
    public final boolean needProgressBar;
    public final int autoPlayPolicy;

    private VideoOption(Builder builder) {
        autoPlayMuted = builder.autoPlayMuted;
        detailPageMuted = builder.detailPageMuted;
        needProgressBar = builder.needProgressBar;
        autoPlayPolicy = builder.autoPlayPolicy;
    }

    public static class Builder {
        private boolean autoPlayMuted;
        private boolean detailPageMuted;
        private boolean needProgressBar;
        private int autoPlayPolicy;

        public Builder setAutoPlayMuted(boolean muted) {
            autoPlayMuted = muted;
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            detailPageMuted = muted;
            return this;
        }

        public Builder setNeedProgressBar(boolean need) {
            needProgressBar = need;
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            autoPlayPolicy = policy;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
