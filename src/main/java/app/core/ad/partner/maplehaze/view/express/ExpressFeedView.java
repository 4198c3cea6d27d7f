package app.core.ad.partner.maplehaze.view.express;

import android.content.Context;
import android.widget.FrameLayout;

import ad.splash.SplashAd2;
import ad.splash.SplashAdListener;

/**
 * The view of a Maplehaze express (interaction) ad. The ad draws itself, so the view only hands
 * itself to the ad as its container.
 */
public class ExpressFeedView extends FrameLayout {

    public ExpressFeedView(Context context, SplashAd2 ad, SplashAdListener listener) {
        super(context);
        ad.showAd2(this, listener);
    }
}
