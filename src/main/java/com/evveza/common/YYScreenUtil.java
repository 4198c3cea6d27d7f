package com.evveza.common;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen's size and metrics as the app's resources see them (pixels).
 */
public final class YYScreenUtil {

    private YYScreenUtil() {
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }
}
