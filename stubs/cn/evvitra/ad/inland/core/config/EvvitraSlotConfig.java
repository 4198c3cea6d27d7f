package cn.evvitra.ad.inland.core.config;

/**
 * Stand-in for the evvitra ad SDK's EvvitraSlotConfig: one ad request (slot id, view size in
 * pixels, how long the SDK may wait in seconds, the image scale).
 */
public class EvvitraSlotConfig {
    public final String slotId;
    public final int width;
    public final int height;
    public final float tolerateTime;
    public final int imageScale;

    private EvvitraSlotConfig(Builder builder) {
        slotId = builder.slotId;
        width = builder.width;
        height = builder.height;
        tolerateTime = builder.tolerateTime;
        imageScale = builder.imageScale;
    }

    public static class Builder {
        private String slotId;
        private int width;
        private int height;
        private float tolerateTime;
        private int imageScale;

        public Builder setSlotID(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setTolerateTime(float tolerateTime) {
            this.tolerateTime = tolerateTime;
            return this;
        }

        public Builder setImageScale(int imageScale) {
            this.imageScale = imageScale;
            return this;
        }

        public EvvitraSlotConfig build() {
            return new EvvitraSlotConfig(this);
        }
    }
}
