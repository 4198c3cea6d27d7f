/*
 * Adapts splash ads to the mixed splash base by sending deep-link handling to the wrapped ad's
 * launchIntent with the given intent and activity.
 */
package app.ad.partner.domob.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import ad.splash.SplashAd2;
import ad.splash.SplashAdListener;
import app.ad.mix.splash.SplashMixAd;

public class DomobIntentAdapter extends SplashMixAd<SplashAd2> {

    public DomobIntentAdapter(Context context, SplashAd2 splashAd, SplashAdListener listener) {
        super(context, splashAd, listener);
    }

    @Override
    public void handleDeepLink(Intent it, Activity activity) {
        nativeAd.launchIntent(it, activity);
    }
}
