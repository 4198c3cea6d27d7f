package app.core.ad.platform.kuaishou.request.splash;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;

import ad.splash.SplashAdControl;
import app.core.ad.base.render.factory.AdFactory;
import app.core.ad.base.slot.AdSlot2;

/**
 * Loads a Kuaishou splash ad for a slot and answers through the control; the ad's exposure, click
 * and close (skipped or shown to its end) go back through the control too.
 */
public class KsSplashLoader {

    public void loadAds(AdSlot2 slot, AdFactory factory, SplashAdControl control) {
        if (KsAdSDK.getLoadManager() == null) {
            control.onLoadFailed(0, "null manager", slot);
            control.reportError(0, "null manager", slot);
            return;
        }
        KsSplashAd[] ad = new KsSplashAd[1];
        KsSplashScreenAd.SplashScreenAdInteractionListener events = new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdShowStart() {
                ad[0].onAdExpose();
                control.onSplashExposure(ad[0]);
            }

            @Override
            public void onAdClicked() {
                ad[0].onAdClick();
            }

            @Override
            public void onSkippedAd() {
                onAdShowEnd();
            }

            @Override
            public void onAdShowEnd() {
                ad[0].onAdClose();
                control.onSplashClose(ad[0]);
            }
        };
        KsScene scene = new KsScene.Builder(Long.parseLong(slot.config.content.placeId)).build();
        KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                control.onLoadFailed(code, msg, slot);
                control.reportError(code, msg, slot);
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd splashAd) {
                ad[0] = new KsSplashAd(splashAd, slot, events);
                ad[0].setAdFactory(factory);
                ad[0].setAdType(10);
                ad[0].setBidType(4);
                ad[0].setBidMode(0);
                ad[0].setCp("kuaishou");
                ad[0].setExtraInfo("");
                ad[0].setEcpm(splashAd.getECPM());
                control.onAdLoaded(ad[0]);
                control.onAdReady(ad[0]);
            }
        });
    }
}
