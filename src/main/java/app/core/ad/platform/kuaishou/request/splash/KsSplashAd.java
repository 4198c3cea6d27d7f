package app.core.ad.platform.kuaishou.request.splash;

import android.view.ViewGroup;

import com.kwad.sdk.api.KsSplashScreenAd;

import ad.splash.SplashAdListener;
import ad.splash.SplashObj;
import app.core.ad.base.slot.AdSlot2;

/**
 * A loaded Kuaishou splash ad; showAd2 puts the SDK's splash view into the container, whose
 * show, click, skip and end go to the events the loader gave.
 */
public class KsSplashAd extends SplashObj<KsSplashScreenAd> {
    private final KsSplashScreenAd.SplashScreenAdInteractionListener events;

    public KsSplashAd(KsSplashScreenAd splashAd, AdSlot2 slot, KsSplashScreenAd.SplashScreenAdInteractionListener events) {
        super(splashAd, slot);
        this.events = events;
    }

    @Override
    public void showAd2(ViewGroup container, SplashAdListener listener) {
        super.showAd2(container, listener);
        container.addView(nativeAd.getView(container.getContext(), events));
    }
}
