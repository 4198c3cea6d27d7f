package com.torvalia.adsdk.lib.utils;

import android.content.SharedPreferences;

import com.torvalia.adsdk.lib.PtgAdSdk;

/**
 * Stand-in for the ptg ad SDK's SharedPreferencesUtil (the SDK's preferences, under PtgAdSdk's
 * context).
 */
public class SharedPreferencesUtil {
    private static final String PREFS = "ptg_sdk";

    /** Records the enhance flags of the last delivered click and counts the enhanced ones. */
    public static void advertEnhanceClick(boolean useEnhance, boolean fclick) {
        SharedPreferences sp = PtgAdSdk.getContext().getSharedPreferences(PREFS, 0);
        SharedPreferences.Editor editor = sp.edit()
                .putBoolean("last_click_enhance", useEnhance)
                .putBoolean("last_click_fclick", fclick);
        if (useEnhance) {
            editor.putInt("enhance_click_count", sp.getInt("enhance_click_count", 0) + 1);
        }
        editor.apply();
    }
}
