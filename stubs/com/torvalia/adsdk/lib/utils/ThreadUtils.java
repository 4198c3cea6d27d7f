package com.torvalia.adsdk.lib.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ptg ad SDK's ThreadUtils.
 */
public class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs at once on the main thread, otherwise posts to the main looper. */
    public static void runMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
