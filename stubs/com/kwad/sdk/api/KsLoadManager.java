package com.kwad.sdk.api;

import java.util.List;

/**
 * Stand-in for the Kuaishou (KS) ad SDK's ad loader; only the native load is declared.
 */
public interface KsLoadManager {

    void loadNativeAd(KsScene scene, NativeAdListener listener);

    /**
     * Answers a native load.
     */
    interface NativeAdListener {

        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }
}
