/*
 * Starts one interstitial request per loadAd call and turns the SDK's callbacks into calls on the
 * framework's load callback. When the SDK reports the ad ready, an InterstitialAd is built around
 * the same SDK object, tagged with type, bid and eCPM data, and handed to the callback. Later
 * click, display and close events are forwarded to that ad. Failures are reported and then passed
 * on as load failures.
 */
package ad.interstitial;

import android.content.Context;

import com.fl.saas.base.interfaces.AdViewInterstitialListener;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.ydsdk.YdInterstitial;

import app.core.ad.base.obj.interaction.InteractionLoadCallback;
import app.core.ad.base.slot.AdSlot2;

public class InterstitialLoader {
    private static final String tag = "RHInterstitial";
    public YdInterstitial ydInterstitial;
    public InterstitialAd interstitialAd;

    public void loadAd(Context context, AdSlot2 adSlot, InteractionLoadCallback callback) {
        String loadMessage = "loadAd context: " + context;
        // The field must be assigned before requestInterstitial, because onAdReady reads it back
        // when it fires to build the wrapper.
        ydInterstitial = new YdInterstitial.Builder(context)
                .setKey(adSlot.config.content.placeId)
                .setWidth(adSlot.width)
                .setHeight(adSlot.height)
                .setInterstitialListener(new AdViewInterstitialListener() {
                    @Override
                    public void onAdReady() {
                        interstitialAd = new InterstitialAd(ydInterstitial, adSlot);
                        interstitialAd.setAdType(13);
                        interstitialAd.setBidType(4);
                        interstitialAd.setBidMode(0);
                        // The eCPM is read from the SDK object at ready time.
                        interstitialAd.setEcpm(ydInterstitial.getECPM());
                        interstitialAd.setCp("ruhai");
                        interstitialAd.setExtraInfo("");
                        // The same ad object goes to onAdLoaded and then to onAdReady, in that
                        // order.
                        callback.onAdLoaded(interstitialAd);
                        callback.onAdReady(interstitialAd);
                    }

                    @Override
                    public void onAdFailed(YdError error) {
                        // With no error object, code 0 and the fixed text "onLoadFailed" are
                        // reported instead. reportError still runs before onLoadFailed.
                        if (error == null) {
                            callback.reportError(0, "onLoadFailed", adSlot);
                            callback.onLoadFailed(0, "onLoadFailed", adSlot);
                            return;
                        }
                        callback.reportError(error.getCode(), error.getMsg(), adSlot);
                        callback.onLoadFailed(error.getCode(), error.getMsg(), adSlot);
                        String failMessage = "onAdFailed code: " + error.getCode() + " msg:" + error.getMsg();
                    }

                    @Override
                    public void onAdClick(String s) {
                        // Events that arrive before onAdReady has built the wrapper are dropped by
                        // this null check, as they are for display and close below.
                        if (interstitialAd != null)
                            interstitialAd.onAdClick();
                    }

                    @Override
                    public void onAdDisplay() {
                        if (interstitialAd != null)
                            interstitialAd.onAdExpose();
                    }

                    @Override
                    public void onAdClosed() {
                        if (interstitialAd != null)
                            interstitialAd.onAdClose();
                    }

                })
                .build();

        ydInterstitial.requestInterstitial();
    }
}
