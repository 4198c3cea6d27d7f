package app.ad.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.splash.SplashAd2;
import ad.splash.SplashAdListener;

/**
 * The app's own view around a splash ad. The constructor inflates the layout the subclass names
 * (getLayoutId), lets it prepare (onPrepare) and size it (adjustLayout), then shows the ad inside
 * the layout's root with the listener. A click's target opens through handleDeepLink.
 */
public abstract class SplashAdBaseView<T extends SplashAd2> extends FrameLayout {

    public T nativeAd;
    public SplashAdListener adListener;
    public View rootView;
    /**
     * The view's height in px once adjustLayout set one; 0 keeps the layout's own.
     */
    public int height;

    public SplashAdBaseView(Context context, T adData, SplashAdListener adListener) {
        super(context);
        this.nativeAd = adData;
        this.adListener = adListener;
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), this, false);
        addView(rootView);
        onPrepare();
        adjustLayout();
        nativeAd.showAd2((ViewGroup) rootView, adListener);
    }

    /**
     * The layout to inflate; its root is a ViewGroup the ad shows in.
     */
    public abstract int getLayoutId();

    /**
     * Runs once the layout is inflated, before it is sized.
     */
    public abstract void onPrepare();

    /**
     * Sizes the layout's root for the screen.
     */
    public abstract void adjustLayout();

    /**
     * Opens the ad's click target from the activity that shows it.
     */
    public abstract void handleDeepLink(Intent intent, Activity activity);
}
