package app.lib.ad.partner.beizi.view.splash;

import android.content.Context;
import android.widget.FrameLayout;

import ad.splash.SplashAd2;
import ad.splash.SplashAdListener;

/**
 * The view of a BeiZi splash ad. The SDK draws its splash itself, so the view only hands itself to
 * the ad as its container.
 */
public class BeiZiSplashView extends FrameLayout {

    public BeiZiSplashView(Context context, SplashAd2 ad, SplashAdListener listener) {
        super(context);
        ad.showAd2(this, listener);
    }
}
