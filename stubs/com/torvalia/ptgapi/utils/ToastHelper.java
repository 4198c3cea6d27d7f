package com.torvalia.ptgapi.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the ptg ad SDK's ToastHelper.
 */
public class ToastHelper {
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
