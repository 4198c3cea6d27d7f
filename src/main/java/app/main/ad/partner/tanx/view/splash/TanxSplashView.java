package app.main.ad.partner.tanx.view.splash;

import android.content.Context;
import android.widget.FrameLayout;

import ad.splash.SplashAd2;
import ad.splash.SplashAdListener;

/**
 * The view of a Tanx splash ad. The ad draws its splash itself, so the view only hands itself to
 * the ad as its container.
 */
public class TanxSplashView extends FrameLayout {

    public TanxSplashView(Context context, SplashAd2 ad, SplashAdListener listener) {
        super(context);
        ad.showAd2(this, listener);
    }
}
