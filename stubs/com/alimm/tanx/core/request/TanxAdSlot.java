package com.alimm.tanx.core.request;

import com.alimm.tanx.core.ad.ad.reward.model.VideoParam;

/**
 * Stand-in for the Tanx (Alimama) ad SDK's request: the placement id (pid), the number of ads and
 * the play options.
 */
public class TanxAdSlot {

    private final String pid;
    private final int adCount;
    private final boolean cacheUnderWifi;
    private final boolean playUnderWifi;
    private final boolean notAutoPlay;
    private final boolean feedBackDialog;
    private final VideoParam videoParam;
    private final String mediaUid;

    private TanxAdSlot(Builder builder) {
        pid = builder.pid;
        adCount = builder.adCount;
        cacheUnderWifi = builder.cacheUnderWifi;
        playUnderWifi = builder.playUnderWifi;
        notAutoPlay = builder.notAutoPlay;
        feedBackDialog = builder.feedBackDialog;
        videoParam = builder.videoParam;
        mediaUid = builder.mediaUid;
    }

    public String getPid() {
        return pid;
    }

    public int getAdCount() {
        return adCount;
    }

    public static class Builder {
        private String pid;
        private int adCount = 1;
        private boolean cacheUnderWifi;
        private boolean playUnderWifi;
        private boolean notAutoPlay;
        private boolean feedBackDialog;
        private VideoParam videoParam;
        private String mediaUid;

        public Builder pid(String pid) {
            this.pid = pid;
            return this;
        }

        public Builder adCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setCacheUnderWifi(boolean on) {
            cacheUnderWifi = on;
            return this;
        }

        public Builder setPlayUnderWifi(boolean on) {
            playUnderWifi = on;
            return this;
        }

        public Builder setNotAutoPlay(boolean on) {
            notAutoPlay = on;
            return this;
        }

        public Builder setFeedBackDialog(boolean on) {
            feedBackDialog = on;
            return this;
        }

        public Builder setVideoParam(VideoParam param) {
            videoParam = param;
            return this;
        }

        /** The media's id of its user. */
        public Builder setMediaUid(String mediaUid) {
            this.mediaUid = mediaUid;
            return this;
        }

        public TanxAdSlot build() {
            return new TanxAdSlot(this);
        }
    }
}
