package com.torvalia.adsdk.lib.utils;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ptg ad SDK's ContextUtils.
 */
public class ContextUtils {
    /** The application context of the view's context. */
    public static Context getApplication(View view) {
        return view.getContext().getApplicationContext();
    }
}
