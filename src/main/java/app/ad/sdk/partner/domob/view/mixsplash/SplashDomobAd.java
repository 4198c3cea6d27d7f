package app.ad.sdk.partner.domob.view.mixsplash;

import android.content.Context;
import android.widget.FrameLayout;

import ad.splash.SplashAd2;
import ad.splash.SplashAdListener;

/**
 * The view of a Domob splash ad. The ad draws its splash itself, so the view only hands itself to
 * the ad as its container.
 */
public class SplashDomobAd extends FrameLayout {

    public SplashDomobAd(Context context, SplashAd2 ad, SplashAdListener listener) {
        super(context);
        ad.showAd2(this, listener);
    }
}
