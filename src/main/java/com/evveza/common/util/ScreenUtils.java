package com.evveza.common.util;

import android.content.Context;

/**
 * Screen size conversions.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** dp in pixels of the context's screen density. */
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
