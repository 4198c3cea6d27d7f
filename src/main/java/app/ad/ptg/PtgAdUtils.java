package app.ad.ptg;

import com.torvalia.adsdk.lib.model.Ad;

/**
 * Facts of ptg SDK ads as the app's ad objects keep them.
 */
public class PtgAdUtils {

    /**
     * What a click on the ad does: 1 when it downloads an app (the ad's action 0), 0 when it opens
     * a page; 0 without advert data.
     */
    public static int getBehavior(Ad ad) {
        if (ad == null) {
            return 0;
        }
        return ad.getAction() == 0 ? 1 : 0;
    }
}
