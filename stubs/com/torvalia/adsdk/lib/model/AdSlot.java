package com.torvalia.adsdk.lib.model;

/**
 * Stand-in for the ptg ad SDK's AdSlot: one ad request for a ptg slot id. ct is the click type of
 * the last click.
 */
public class AdSlot {
    private int ct;
    private String ptgSlotId;
    private float expressViewWidth;
    private float expressViewHeight;

    public String getPtgSlotId() {
        return ptgSlotId;
    }

    public float getExpressViewWidth() {
        return expressViewWidth;
    }

    public float getExpressViewHeight() {
        return expressViewHeight;
    }

    public int getCt() {
        return ct;
    }

    public void setCt(int ct) {
        this.ct = ct;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setPtgSlotId(String ptgSlotId) {
            slot.ptgSlotId = ptgSlotId;
            return this;
        }

        /** The size (dp) the app accepts for the SDK's rendered view. */
        public Builder setExpressViewAcceptedDpSize(float width, float height) {
            slot.expressViewWidth = width;
            slot.expressViewHeight = height;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
