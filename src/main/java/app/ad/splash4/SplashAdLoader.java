/*
 * Requests one splash ad sized to the slot and reports the result to a SplashAdControl. Errors and
 * timeouts both end in onLoadFailed followed by reportError. A loaded ad is wrapped in SplashAd2,
 * given the render factory and its tags, then reported as ready before loaded. This is the reverse
 * of the order the interstitial loader uses.
 */
package app.ad.splash4;

import android.app.Activity;
import android.content.Context;

import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.interf.PtgSplashAd;
import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;

import app.core.ad.base.slot.AdSlot2;
import app.core.ad.base.render.factory.AdFactory;
import ad.splash.SplashAdControl;
import app.ad.ptg.PtgAdUtils;

public class SplashAdLoader {

    public void loadSplashAd2(Context context, AdSlot2 adSlot, AdFactory factory, SplashAdControl control) {
        // The slot's width and height are passed to the SDK as the accepted express view size.
        AdSlot slot = new AdSlot.Builder()
                .setPtgSlotId(adSlot.config.content.placeId)
                .setExpressViewAcceptedDpSize(adSlot.width, adSlot.height).build();
        // Requires an Activity: any other Context fails the cast with ClassCastException.
        PtgAdSdk.get().loadSplashAd((Activity) context, slot, new PtgAdNative.SplashAdListener() {
            @Override
            public void onError(AdError adError) {
                int code = 0;
                String message = "";
                if (adError != null){
                    code = adError.getErrorCode();
                    message = adError.getMessage();
                }
                control.onLoadFailed(code, message, adSlot);
                control.reportError(code, message, adSlot);
            }

            @Override
            public void onTimeout() {
                // A timeout carries no error object, so it is reported as code 0 with an empty
                // message.
                control.onLoadFailed(0, "", adSlot);
                control.reportError(0, "", adSlot);
            }

            @Override
            public void onSplashAdLoad(PtgSplashAd ad) {
                SplashAd2 handler = new SplashAd2(ad, adSlot);
                handler.setAdFactory(factory);
                handler.setAdType(10);
                handler.setBidType(4);
                // The bid mode here comes from PtgAdUtils.getBehavior applied to the advert data.
                // The other loaders fix it at 0.
                handler.setBidMode(PtgAdUtils.getBehavior(ad.getAdvertData()));
                handler.setCp("fanweisdk");
                handler.setExtraInfo("");
                handler.setEcpm(ad.getAdvertData() != null ? ad.getAdvertData().getPrice() : 0);
                control.onAdReady(handler);
                control.onAdLoaded(handler);
            }
        });
    }
}
