/*
 * Loads one SDK interstitial for a slot and relays its lifecycle to an InteractionLoadCallback.
 * The SDK ad is created with the activity and a slot config built from the slot's place id and
 * size, then given a listener and loaded. Load success builds the InterstitialAd wrapper and
 * stores it in the interstitialAd field. The render, exposure, click and close callbacks read that
 * field to forward events and do nothing before it is set. Load, render and show failures all go
 * to the callback as onLoadFailed followed by reportError.
 */
package ad.interstitial2;

import android.app.Activity;

import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;
import cn.evvitra.ad.inland.core.interstitial.EvvitraInterstitialAd;
import cn.evvitra.ad.inland.core.interstitial.EvvitraInterstitialListener;

import app.core.ad.base.slot.AdSlot2;
import app.core.ad.base.obj.interaction.InteractionLoadCallback;

public class InterstitialAdLoader {
    private static final String TAG = "RSInterstitial";

    /**
     * Shared by the load and later callbacks. It is replaced on each load success, so a loader
     * reused for several loads keeps only the latest wrapper.
     */
    public InterstitialAd interstitialAd;

    public void loadInterstitialAd(Activity activity, AdSlot2 adSlot2, InteractionLoadCallback mInterstitialWrapListener) {
        EvvitraSlotConfig builder = new EvvitraSlotConfig.Builder()
                .setSlotID(adSlot2.config.content.placeId)
                .setSize(adSlot2.width, adSlot2.height).setTolerateTime(5).setImageScale(4).build();

        // The SDK ad is bound to the activity given here; display later uses the activity that
        // InterstitialAd.show stores.
        EvvitraInterstitialAd evvitraInterstitialAd = new EvvitraInterstitialAd(activity, builder);
        // The listener is attached before loadAd at the end starts the request.
        evvitraInterstitialAd.setEvvitraInterstitialListener(new EvvitraInterstitialListener() {
            @Override
            public void onAdLoadSuccess(double price) {
                // The price is truncated to an int eCPM, e.g. 8.7 becomes 8, and
                // InterstitialAd.show later sends that value as the win price. The callback
                // receives onAdLoaded and then onAdReady in the same step.
                interstitialAd = new InterstitialAd(evvitraInterstitialAd, adSlot2);
                interstitialAd.setAdType(13);
                interstitialAd.setBidType(4);
                interstitialAd.setBidMode(0);
                interstitialAd.setEcpm((int) price);
                interstitialAd.setCp("ruishisdk");
                interstitialAd.setRequestId(""); // 请求id
                mInterstitialWrapListener.onAdLoaded(interstitialAd);
                mInterstitialWrapListener.onAdReady(interstitialAd);
            }

            @Override
            public void onAdRenderSuccess() {
                if (interstitialAd != null) {
                    // A finished render triggers display, but showAd3 shows the ad only if show
                    // has already stored a live activity.
                    interstitialAd.showAd3();
                }
            }

            @Override
            public void onAdExposure() {
                if (interstitialAd != null) {
                    // Exposure, click and close reach the wrapper only after load success has set
                    // the field.
                    interstitialAd.onAdExpose();
                }
            }

            @Override
            public void onAdLoadFailure(EvvitraAdError evvitraAdError) {
                // A null error returns without notifying the callback; otherwise the message has
                // the form code:<code> msg:<desc> and the code passed is 0.
                if (null == evvitraAdError){
                    return;
                }
                String msg = "onAdLoadFailure: code:" + evvitraAdError.code + " msg:" + evvitraAdError.desc;
                mInterstitialWrapListener.onLoadFailed(0, "code:" + evvitraAdError.code + " msg:" + evvitraAdError.desc, adSlot2);
                mInterstitialWrapListener.reportError(0, "code:" + evvitraAdError.code + " msg:" + evvitraAdError.desc, adSlot2);
            }

            @Override
            public void onAdRenderFailure(EvvitraAdError evvitraAdError) {
                if (null == evvitraAdError){
                    return;
                }
                String msg = "onAdRenderFailure: code:" + evvitraAdError.code + " msg:" + evvitraAdError.desc;
                // Render failure goes through onLoadFailed as well, so the callback may see
                // onAdLoaded and then onLoadFailed for the same load.
                mInterstitialWrapListener.onLoadFailed(0, "code:" + evvitraAdError.code + " msg:" + evvitraAdError.desc, adSlot2);
                mInterstitialWrapListener.reportError(0, "code:" + evvitraAdError.code + " msg:" + evvitraAdError.desc, adSlot2);
            }

            @Override
            public void onAdShowFailure(EvvitraAdError evvitraAdError) {
                if (null == evvitraAdError){
                    return;
                }
                String msg = "onAdShowFailure: code:" + evvitraAdError.code + " msg:" + evvitraAdError.desc;
                // Show failures use the same path, so onLoadFailed can also arrive after show was
                // called.
                mInterstitialWrapListener.onLoadFailed(0, "code:" + evvitraAdError.code + " msg:" + evvitraAdError.desc, adSlot2);
                mInterstitialWrapListener.reportError(0, "code:" + evvitraAdError.code + " msg:" + evvitraAdError.desc, adSlot2);
            }

            @Override
            public void onAdClick() {
                if (interstitialAd != null){
                    interstitialAd.onAdClick();
                }
            }

            @Override
            public void onAdClose() {
                if (interstitialAd != null){
                    interstitialAd.onAdClose();
                }
            }
        });
        // 拉取广告load
        evvitraInterstitialAd.loadAd();
    }
}
