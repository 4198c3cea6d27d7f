package com.qq.e.ads.nativ;

/**
 * Stand-in for the GDT (Tencent) ad SDK's ADSize: the width and height asked for an express ad.
 */
public class ADSize {

    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
