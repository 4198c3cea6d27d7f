package com.bririvan.sdk.log;

import android.util.Log;

/**
 * Stand-in for the DM (Domob) ad SDK's Logger2: its log lines go to Android's log.
 */
public final class Logger2 {
    private static final String TAG = "DMSdk";

    private Logger2() {
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
