/*
 * Requests one interstitial from the SDK for the slot's place ID and reports the result to an
 * InteractionLoadCallback. On success it wraps the SDK ad in InteractionAd, tags it, and reports
 * it as loaded and then ready. On error it calls onLoadFailed first and reportError second.
 */
package app.ad.interaction;

import android.app.Activity;
import android.content.Context;

import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.interf.PtgInteractionAd;
import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;

import app.core.ad.base.slot.AdSlot2;
import app.core.ad.base.obj.interaction.InteractionLoadCallback;

public class InteractionAdLoader {

    public void loadInteractionAd(Context context, AdSlot2 adSlot, InteractionLoadCallback callback) {
        AdSlot slot = new AdSlot.Builder()
                .setPtgSlotId(adSlot.config.content.placeId).build();
        // The context is cast to Activity, so passing any other Context throws ClassCastException
        // before the request is made.
        PtgAdSdk.get().loadInteractionExpressAd((Activity) context, slot, new PtgAdNative.InteractionExpressAdListener() {
            @Override
            public void onInteractionAdLoad(PtgInteractionAd ad) {
                InteractionAd handler = new InteractionAd(ad, adSlot);
                handler.setAdType(13);
                handler.setBidType(4);
                handler.setBidMode(0);
                handler.setCp("fanweisdk");
                handler.setExtraInfo("");
                // The eCPM is the advert data's price, or 0 when the SDK supplies no advert data.
                handler.setEcpm(ad.getAdvertData() != null ? ad.getAdvertData().getPrice() : 0);
                callback.onAdLoaded(handler);
                callback.onAdReady(handler);
            }

            @Override
            public void onError(AdError adError) {
                // When the SDK passes a null error, code 0 and an empty message are reported
                // instead.
                int code = 0;
                String message = "";
                if (adError != null){
                    code = adError.getErrorCode();
                    message = adError.getMessage();
                }
                callback.onLoadFailed(code, message, adSlot);
                callback.reportError(code, message, adSlot);
            }
        });
    }
}
