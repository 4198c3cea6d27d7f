package com.torvalia.adsdk.lib.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Stand-in for the ptg ad SDK's ScreenUtils: the display's real size in pixels (system bars
 * included).
 */
public class ScreenUtils {
    public static int getScreenRealWidth(Context context) {
        return realMetrics(context).widthPixels;
    }

    public static int getScreenRealHeight(Context context) {
        return realMetrics(context).heightPixels;
    }

    private static DisplayMetrics realMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm;
    }
}
