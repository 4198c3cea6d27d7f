package app.core.ad.channel.baidu.view.splash;

import android.content.Context;
import android.widget.FrameLayout;

import ad.splash.SplashAd2;
import ad.splash.SplashAdListener;

/**
 * The view of a Baidu splash ad. The SDK draws the splash itself, so the view only hands itself
 * to the ad as its container.
 */
public class SplashView extends FrameLayout {

    public SplashView(Context context, SplashAd2 ad, SplashAdListener listener) {
        super(context);
        ad.showAd2(this, listener);
    }
}
