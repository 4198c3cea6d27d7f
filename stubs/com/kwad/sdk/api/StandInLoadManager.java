package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in's loader: answers on the main looper. A position id of 0 or less is refused with an
 * error; any other gives the asked number of native ads (at least one), each built from the
 * request's position id.
 */
final class StandInLoadManager implements KsLoadManager {

    @Override
    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (scene.getPosId() <= 0) {
                listener.onError(40003, "invalid posId");
                return;
            }
            List<KsNativeAd> ads = new ArrayList<>();
            int count = Math.max(scene.getAdNum(), 1);
            for (int i = 0; i < count; i++) {
                ads.add(new StandInNativeAd(scene.getPosId(), i));
            }
            listener.onNativeAdLoad(ads);
        });
    }
}
