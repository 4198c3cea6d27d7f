package com.torvalia.adsdk.lib.model;

/**
 * Stand-in for the ptg ad SDK's AdSlot: one ad request. ct is the click type of the last click.
 */
public class AdSlot {
    private int ct;

    public int getCt() {
        return ct;
    }

    public void setCt(int ct) {
        this.ct = ct;
    }
}
