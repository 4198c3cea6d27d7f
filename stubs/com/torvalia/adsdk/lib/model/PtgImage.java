package com.torvalia.adsdk.lib.model;

/**
 * Stand-in for the ptg ad SDK's PtgImage: an image url with its size (0 when unknown).
 */
public class PtgImage {
    public final int width;
    public final int height;
    public final String imageUrl;

    public PtgImage(int width, int height, String imageUrl) {
        this.width = width;
        this.height = height;
        this.imageUrl = imageUrl;
    }
}
