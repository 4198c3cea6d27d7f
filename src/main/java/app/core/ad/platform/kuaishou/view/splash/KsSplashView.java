package app.core.ad.platform.kuaishou.view.splash;

import android.content.Context;
import android.widget.FrameLayout;

import ad.splash.SplashAd2;
import ad.splash.SplashAdListener;

/**
 * The view of a Kuaishou splash ad. The ad draws its splash itself, so the view only hands itself
 * to the ad as its container.
 */
public class KsSplashView extends FrameLayout {

    public KsSplashView(Context context, SplashAd2 ad, SplashAdListener listener) {
        super(context);
        ad.showAd2(this, listener);
    }
}
