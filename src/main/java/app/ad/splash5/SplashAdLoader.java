/*
 * Loads one splash ad by building a slot config from the slot's place id and size, with a tolerate
 * time of 5 and an image scale of 4. It creates the SDK splash ad with the application context,
 * installs a listener and starts loading. On success the listener builds the SplashAd2, gives it
 * the factory, ad type 10, bid fields, source name and eCPM, and tells the control the ad is both
 * loaded and ready. A failure becomes an error report plus a load failure. Render, exposure,
 * click, skip and close reach the wrapper through the splashAd field.
 */
package app.ad.splash5;

import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;
import cn.evvitra.ad.inland.core.splash.EvvitraSplashAd;
import cn.evvitra.ad.inland.core.splash.EvvitraSplashListener;

import app.ad.core.AppContext;
import ad.splash.SplashAdControl;
import app.core.ad.base.render.factory.AdFactory;
import app.core.ad.base.slot.AdSlot2;

/**
 * Loads one splash ad through the Evvitra SDK and sends its callbacks to the SplashAd2 that is
 * created when the load succeeds.
 */
public class SplashAdLoader {
    private static final String TAG = "RSSplash";
    /**
     * Written only on load success; the forwarding callbacks check it for null and do nothing
     * before that.
     */
    public SplashAd2 splashAd;

    public void loadSplashAd(AdSlot2 adSlot, AdFactory factory, SplashAdControl adControl) {

        EvvitraSlotConfig evvitraSlotConfig =new EvvitraSlotConfig.Builder()
                .setSlotID(adSlot.config.content.placeId)
                .setSize(adSlot.width,adSlot.height)
                .setTolerateTime(5f)
                .setImageScale(4)
                .build();
        // Uses the application context because this method receives no activity.
        final EvvitraSplashAd evvitraSplashAd = new EvvitraSplashAd(AppContext.getContext(), evvitraSlotConfig);
        evvitraSplashAd.setEvvitraSplashListener(new EvvitraSplashListener() {

            @Override
            public void onAdLoadSuccess(double price) {
                splashAd = new SplashAd2(evvitraSplashAd, adSlot);
                splashAd.setAdFactory(factory);
                splashAd.setAdType(10);
                splashAd.setBidType(4);
                splashAd.setBidMode(0);
                splashAd.setCp("ruishisdk");
                splashAd.setExtraInfo("");
                // The cast drops the fraction, so a price of 35.6 gives an eCPM of 35.
                splashAd.setEcpm((int) (price));
                adControl.onAdLoaded(splashAd);
                // onAdLoaded is called before onAdReady, and both receive the same wrapper.
                adControl.onAdReady(splashAd);
            }

            @Override
            public void onAdLoadFailure(EvvitraAdError evvitraAdError) {
                // Without an error object, neither the report nor the load failure is sent.
                if (evvitraAdError == null) return;
                adControl.reportError(0, "code:" + evvitraAdError.code + " msg:" + evvitraAdError.desc, adSlot);
                adControl.onLoadFailed(0, "code:" + evvitraAdError.code + " msg:" + evvitraAdError.desc, adSlot);
            }

            @Override
            public void onAdRenderSuccess() {
                if (splashAd != null) {
                    // The actual show happens here, and only if showAd2 has already stored a
                    // container.
                    splashAd.showSplashAd();
                }
            }

            @Override
            public void onAdRenderFailure(EvvitraAdError evvitraAdError) {

            }

            @Override
            public void onAdShowFailure(EvvitraAdError evvitraAdError) {

            }

            @Override
            public void onAdExposure() {
                if (splashAd == null) return;
                splashAd.onAdExpose();
            }

            @Override
            public void onAdSkip() {
                if (splashAd == null) return;
                // A skip ends the splash the same way a close does.
                splashAd.onAdClose();
            }

            @Override
            public void onAdClick() {
                if (splashAd == null) return;
                splashAd.onAdClick();
            }

            @Override
            public void onAdClose() {
                if (splashAd == null) return;
                splashAd.onAdClose();
            }
        });
        evvitraSplashAd.loadAd();
    }

}
