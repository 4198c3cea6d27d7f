/*
 * Splash-ad view that keeps SplashMixAd's behavior unchanged, passing all three constructor
 * arguments straight to it.
 */
package app.ad.feed.impl;

import android.content.Context;

import ad.splash.SplashAd2;
import app.ad.mix.splash.SplashMixAd;
import ad.splash.SplashAdListener;

public class FeedAdView extends SplashMixAd<SplashAd2> {
    public FeedAdView(Context context, SplashAd2 nativeAd, SplashAdListener adListener) {
        super(context, nativeAd, adListener);
    }
}
