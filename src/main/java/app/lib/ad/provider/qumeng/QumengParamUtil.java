package app.lib.ad.provider.qumeng;

import android.text.TextUtils;

/**
 * Parameters of the Qumeng SDK's bid notices.
 */
public class QumengParamUtil {

    /**
     * The winning network's name as a loss notice names it: the winner's cp, "other" when the
     * winner is unknown.
     */
    public static String getAdnName(String winAd) {
        return TextUtils.isEmpty(winAd) ? "other" : winAd;
    }
}
