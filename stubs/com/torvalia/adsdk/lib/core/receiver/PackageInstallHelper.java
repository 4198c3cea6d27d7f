package com.torvalia.adsdk.lib.core.receiver;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the ptg ad SDK's PackageInstallHelper: remembers (in SharedPreferences) an APK that
 * finished downloading while the app was in the background, so it can be installed later.
 */
public class PackageInstallHelper {
    private static final String PREFS = "ptg_uninstall_apk";
    private static final String KEY_URL = "download_url";
    private static final String KEY_NAME = "app_name";
    private static final String KEY_PATH = "apk_path";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setUninstallApkInfo(Context context, String downloadUrl, String appName, String apkPath) {
        prefs(context).edit()
                .putString(KEY_URL, downloadUrl)
                .putString(KEY_NAME, appName)
                .putString(KEY_PATH, apkPath)
                .apply();
    }

    public static String getUninstallApkPath(Context context) {
        return prefs(context).getString(KEY_PATH, "");
    }

    public static String getUninstallApkDownloadUrl(Context context) {
        return prefs(context).getString(KEY_URL, "");
    }

    public static String getUninstallAppName(Context context) {
        return prefs(context).getString(KEY_NAME, "");
    }

    public static void clearUninstallApkInfo(Context context) {
        prefs(context).edit().clear().apply();
    }
}
