package com.jd.ad.sdk.splash;

/**
 * Stand-in for the JD ad SDK's extra facts of a loaded ad. The request names no price, so the
 * stand-in's ads carry none (0).
 */
public class JADExtra {
    private final int price;

    public JADExtra(int price) {
        this.price = price;
    }

    public int getPrice() {
        return price;
    }
}
