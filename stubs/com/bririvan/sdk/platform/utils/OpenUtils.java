package com.bririvan.sdk.platform.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the DM (Domob) ad SDK's OpenUtils: whether an activity can still show an ad.
 */
public final class OpenUtils {

    private OpenUtils() {
    }

    public static boolean checkActivity(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** px to dp at the context's density. */
    public static float px2dip(Context context, int px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
