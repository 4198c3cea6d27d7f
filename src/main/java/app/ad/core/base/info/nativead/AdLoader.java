package app.ad.core.base.info.nativead;

import android.content.Context;

import app.ad.nativeview.NativeAdListener;
import app.ad.pool.PopAdPool;

/**
 * Readies a loaded native ad for one listener.
 */
public final class AdLoader {

    private AdLoader() {
    }

    /**
     * An ad that is no longer valid answers the listener with an error; otherwise the ad is
     * attached to the context and the listener gets the ad's events from then on.
     */
    public static void load(Context context, NativeAdObj<?, ?> ad, NativeAdListener listener) {
        if (!ad.isValid()) {
            listener.onAdError(PopAdPool.ERROR_NO_VALID_AD, "native ad not valid");
            return;
        }
        ad.adListener = listener;
        ad.attachContext(context);
    }
}
