package com.evveza.common;

import android.util.Log;

/**
 * The app's logger: writes to android.util.Log under the given tag.
 */
public final class YYLog {

    private YYLog() {
    }

    public static void logD(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logW(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void logE(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
