package app.core.ad.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.ad.core.base.info.AdResponse;

/**
 * The app an ad offers for download, as far as the ad tells it. The pools' ads (interstitials the
 * SDK shows itself) hand no app facts to the app, so they read as "". Also whether an app is
 * installed on the device.
 */
public final class PackageChecker {

    private PackageChecker() {
    }

    public static String getPackageName(AdResponse ad) {
        return "";
    }

    public static String getAppName(AdResponse ad) {
        return "";
    }

    public static String getAppVersion(AdResponse ad) {
        return "";
    }

    /**
     * Whether an app with the package name is installed.
     */
    public static boolean isInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
