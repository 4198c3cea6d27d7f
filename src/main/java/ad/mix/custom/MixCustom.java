/*
 * Binds SplashMixAd to SplashAd2 ads and passes the constructor arguments straight through, adding
 * no behaviour.
 */
package ad.mix.custom;

import android.content.Context;

import ad.splash.SplashAdListener;
import ad.splash.SplashAd2;
import app.ad.mix.splash.SplashMixAd;

public class MixCustom extends SplashMixAd<SplashAd2> {

    public MixCustom(Context context, SplashAd2 ad, SplashAdListener ylhObject) {
        super(context, ad, ylhObject);
    }
}
