package app.core.ad.util;

import app.ad.core.base.info.AdResponse;

/**
 * The app an ad offers for download, as far as the ad tells it. The pools' ads (interstitials the
 * SDK shows itself) hand no app facts to the app, so they read as "".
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
}
