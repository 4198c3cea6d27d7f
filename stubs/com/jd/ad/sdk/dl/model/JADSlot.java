package com.jd.ad.sdk.dl.model;

/**
 * Stand-in for the JD ad SDK's JADSlot: one ad request (slot id, size in dp, tolerated wait in
 * ms, skip time in seconds and whether the skip button is hidden), built with its Builder.
 */
public class JADSlot {
    public final String slotId;
    public final float width;
    public final float height;
    public final int tolerateTime;
    public final int skipTime;
    public final boolean skipButtonHidden;

    private JADSlot(Builder builder) {
        slotId = builder.slotId;
        width = builder.width;
        height = builder.height;
        tolerateTime = builder.tolerateTime;
        skipTime = builder.skipTime;
        skipButtonHidden = builder.skipButtonHidden;
    }

    public static class Builder {
        private String slotId;
        private float width;
        private float height;
        private int tolerateTime;
        private int skipTime;
        private boolean skipButtonHidden;

        public Builder setSlotID(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder setSize(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setTolerateTime(int tolerateTime) {
            this.tolerateTime = tolerateTime;
            return this;
        }

        public Builder setSkipTime(int skipTime) {
            this.skipTime = skipTime;
            return this;
        }

        public Builder setSkipButtonHidden(boolean skipButtonHidden) {
            this.skipButtonHidden = skipButtonHidden;
            return this;
        }

        public JADSlot build() {
            return new JADSlot(this);
        }
    }
}
