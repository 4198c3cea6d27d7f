/*
 * Adds no behaviour to SplashMixAd over SplashAd2; its constructor only forwards the context, ad
 * and listener.
 */
package ad.kuaishou.nativefeed;

import android.content.Context;

import ad.splash.SplashAdListener;
import ad.splash.SplashAd2;
import app.ad.mix.splash.SplashMixAd;

public class KsNativeFeedAd extends SplashMixAd<SplashAd2> {

    public KsNativeFeedAd(Context context, SplashAd2 nativeAd, SplashAdListener listener) {
        super(context, nativeAd, listener);
    }
}
