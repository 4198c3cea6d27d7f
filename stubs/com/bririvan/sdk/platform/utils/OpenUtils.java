package com.bririvan.sdk.platform.utils;

import android.app.Activity;

/**
 * Stand-in for the DM (Domob) ad SDK's OpenUtils: whether an activity can still show an ad.
 */
public final class OpenUtils {

    private OpenUtils() {
    }

    public static boolean checkActivity(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
