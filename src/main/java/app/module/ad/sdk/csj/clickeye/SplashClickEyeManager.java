package app.module.ad.sdk.csj.clickeye;

import android.view.View;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import java.lang.ref.WeakReference;

/**
 * Keeps the Pangle splash ad whose click-eye (the small window the splash shrinks into after it
 * closes) may show, with its splash view and the window's decor view it shrinks into, and whether
 * the SDK reported the click-eye ready to show.
 */
public class SplashClickEyeManager {
    private static final SplashClickEyeManager INSTANCE = new SplashClickEyeManager();

    private WeakReference<CSJSplashAd> splashAd = new WeakReference<>(null);
    private WeakReference<View> splashView = new WeakReference<>(null);
    private WeakReference<View> decorView = new WeakReference<>(null);
    private boolean readyToShow;

    public static SplashClickEyeManager getInstance() {
        return INSTANCE;
    }

    /** Makes the ad the one whose click-eye may show; its readiness starts over. */
    public void attach(CSJSplashAd ad, View splashView, View decorView) {
        this.splashAd = new WeakReference<>(ad);
        this.splashView = new WeakReference<>(splashView);
        this.decorView = new WeakReference<>(decorView);
        this.readyToShow = false;
    }

    public void setReadyToShow(boolean readyToShow) {
        this.readyToShow = readyToShow;
    }

    public boolean isReadyToShow() {
        return readyToShow;
    }
}
