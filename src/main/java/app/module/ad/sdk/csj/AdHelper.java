package app.module.ad.sdk.csj;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Pangle (csj) helpers: an ad's price as the app's eCPM, and the winner named in a loss report.
 */
public final class AdHelper {
    /** The winner named when it is not known. */
    public static final String OTHER_BIDDER = "other";

    private AdHelper() {
    }

    /**
     * The ad's price in whole cents per thousand impressions (the fraction dropped).
     */
    public static int getEcpm(TTRewardVideoAd ad) {
        return ad == null ? 0 : (int) ad.getPrice();
    }

    /**
     * The splash ad's price in whole cents per thousand impressions (the fraction dropped).
     */
    public static int getEcpm(CSJSplashAd ad) {
        return ad == null ? 0 : (int) ad.getPrice();
    }

    /**
     * The winning network of a lost bid as Pangle is told it: the winner's network name, or
     * OTHER_BIDDER when none is known.
     */
    public static String getWinBidder(String winAd) {
        return TextUtils.isEmpty(winAd) ? OTHER_BIDDER : winAd;
    }
}
