package com.torvalia.adsdk.lib.utils;

import android.util.Log;

/**
 * Stand-in for the ptg ad SDK's Logger: writes to logcat under the tag "PtgSdk".
 */
public class Logger {
    private static final String TAG = "PtgSdk";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }
}
