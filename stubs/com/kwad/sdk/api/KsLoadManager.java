package com.kwad.sdk.api;

import java.util.List;

/**
 * Stand-in for the Kuaishou (KS) ad SDK's ad loader: native, splash, reward video, interstitial,
 * full-screen video and template (feed) loads.
 */
public interface KsLoadManager {

    void loadNativeAd(KsScene scene, NativeAdListener listener);

    void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener);

    void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener);

    void loadInterstitialAd(KsScene scene, InterstitialAdListener listener);

    void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener);

    void loadConfigFeedAd(KsScene scene, FeedAdListener listener);

    /**
     * Answers a native load.
     */
    interface NativeAdListener {

        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    interface SplashScreenAdListener {

        void onError(int code, String msg);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    interface RewardVideoAdListener {

        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    interface InterstitialAdListener {

        void onError(int code, String msg);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    interface FullScreenVideoAdListener {

        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    interface FeedAdListener {

        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }
}
