package app.ad.core.base.info.nativead;

import app.ad.core.base.info.AdObject2;

import java.util.List;

public interface NativeAdBatchListener extends AdObject2 {

    /**
     * Gets every ad from one batch load in a single callback, not one call per ad.
     */
    void onAdsLoaded(@androidx.annotation.NonNull List<NativeAdBase> ads);

    /**
     * One ad of the batch was built, before the batch comes to onAdsLoaded; a listener that takes
     * the batch there needs nothing here.
     */
    default void onAdCreated(NativeAdBase ad) {
    }
}
