package com.torvalia.adsdk.lib.utils;

import android.os.SystemClock;

/**
 * Stand-in for the ptg ad SDK's ClickUtil: drops a click that comes too soon after the last one.
 */
public class ClickUtil {
    private static final long MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    /** True when less than 500 ms passed since the last accepted click; otherwise accepts this one. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
