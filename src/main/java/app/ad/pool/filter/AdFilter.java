package app.ad.pool.filter;

import android.text.TextUtils;

import ad.config.AdConfig;
import app.reader.ad.core.config.AdSdkRegistry;

/**
 * Filters out the configured sources that cannot return an ad: one without a code id, or of a
 * network with no native or template loader registered.
 */
public class AdFilter {
    private static final AdFilter INSTANCE = new AdFilter();

    public static AdFilter getInstance() {
        return INSTANCE;
    }

    /**
     * True when the source cannot be requested for the ad position originId.
     */
    public boolean isFiltered(AdConfig adConfig, int originId) {
        if (adConfig == null || adConfig.content == null || TextUtils.isEmpty(adConfig.content.placeId)) {
            return true;
        }
        return AdSdkRegistry.getInstance().getNativeLoader(adConfig.content.cp) == null
                && AdSdkRegistry.getInstance().getTemplateLoader(adConfig.content.cp) == null;
    }
}
