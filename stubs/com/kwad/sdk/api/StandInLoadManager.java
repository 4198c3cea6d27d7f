package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The stand-in's loader: answers on the main looper. A position id of 0 or less is refused with an
 * error; any other gives the asked number of native ads (at least one), each built from the
 * request's position id, or one ad of the other kinds (StandInAd).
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

    @Override
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        answer(scene, listener::onError, () -> listener.onSplashScreenAdLoad(new StandInAd(scene.getPosId())));
    }

    @Override
    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        answer(scene, listener::onError, () -> listener.onRewardVideoAdLoad(Collections.singletonList(new StandInAd(scene.getPosId()))));
    }

    @Override
    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        answer(scene, listener::onError, () -> listener.onInterstitialAdLoad(Collections.singletonList(new StandInAd(scene.getPosId()))));
    }

    @Override
    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        answer(scene, listener::onError, () -> listener.onFullScreenVideoAdLoad(Collections.singletonList(new StandInAd(scene.getPosId()))));
    }

    @Override
    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        answer(scene, listener::onError, () -> listener.onFeedAdLoad(Collections.singletonList(new StandInAd(scene.getPosId()))));
    }

    private interface Failure {
        void onError(int code, String msg);
    }

    private static void answer(KsScene scene, Failure failure, Runnable loaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (scene.getPosId() <= 0) {
                failure.onError(40003, "invalid posId");
            } else {
                loaded.run();
            }
        });
    }
}
