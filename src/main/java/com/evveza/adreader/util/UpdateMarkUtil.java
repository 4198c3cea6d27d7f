package com.evveza.adreader.util;

import android.content.Context;
import android.os.Build;

/**
 * The device's update mark that ad requests carry: when the installed system was built (it
 * changes with each system update), in seconds.
 */
public final class UpdateMarkUtil {

    private UpdateMarkUtil() {
    }

    public static String getUpdateMark(Context context) {
        return String.valueOf(Build.TIME / 1000);
    }
}
