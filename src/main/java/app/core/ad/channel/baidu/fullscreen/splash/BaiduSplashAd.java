package app.core.ad.channel.baidu.fullscreen.splash;

import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.SplashAd;

import ad.splash.SplashAdListener;
import ad.splash.SplashObj;
import app.core.ad.base.slot.AdSlot2;

/**
 * A loaded Baidu splash ad; showAd2 lets the SDK show it in the container.
 */
public class BaiduSplashAd extends SplashObj<SplashAd> {

    public BaiduSplashAd(SplashAd splashAd, AdSlot2 slot) {
        super(splashAd, slot);
    }

    @Override
    public void showAd2(ViewGroup container, SplashAdListener listener) {
        super.showAd2(container, listener);
        if (nativeAd != null) {
            nativeAd.show(container);
        }
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.destroy();
    }
}
