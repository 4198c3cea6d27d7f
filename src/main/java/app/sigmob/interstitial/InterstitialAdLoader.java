/*
 * Builds a Sigmob interstitial request from an ad slot, attaches a listener and starts the load.
 * The listener turns SDK results into calls on the given InteractionLoadCallback. On a successful
 * load it wraps the SDK ad in a SigmobInterstitialAd and keeps that wrapper in a weak reference.
 * Later show, click and close events reach the wrapper through getAd(). Load errors and preload
 * failures both call onLoadFailed and then reportError. Each loadAd call replaces adRef and
 * sdkAdRef, so every listener, even one from an earlier request, forwards its events to whichever
 * wrapper was stored last.
 */
package app.sigmob.interstitial;

import android.text.TextUtils;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdListener;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdRequest;

import app.core.ad.base.slot.AdSlot2;
import app.core.ad.base.obj.interaction.InteractionLoadCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class InterstitialAdLoader {

    /**
     * Being weak, this does not keep the wrapper alive. Once nothing else holds the wrapper,
     * getAd() returns null and the expose, click and close events are dropped.
     */
    public WeakReference<SigmobInterstitialAd> adRef;
    /**
     * Weak handle to the SDK ad of the latest request, assigned just before its load starts.
     */
    public WeakReference<WindNewInterstitialAd> sdkAdRef;

    /**
     * Returns null both before any load has succeeded and after the wrapper has been garbage
     * collected.
     */
    private SigmobInterstitialAd getAd() {
        if (adRef != null) {
            return adRef.get();
        }
        return null;
    }

    public void loadAd(AdSlot2 adSlot, InteractionLoadCallback interactionLoadCallback) {

        // The placement id comes from the slot's config content, and no extra options are passed
        // with the request.
        WindNewInterstitialAdRequest interstitialAdRequest = new WindNewInterstitialAdRequest(adSlot.config.content.placeId, "", new HashMap<String, String>());
        interstitialAdRequest.setEnableScreenLockDisPlayAd(false);
        interstitialAdRequest.setEnableKeepOn(true); // App运行时屏幕可以常亮
        WindNewInterstitialAd windNewInterstitialAd = new WindNewInterstitialAd(interstitialAdRequest);

        windNewInterstitialAd.setWindNewInterstitialAdListener(new WindNewInterstitialAdListener() {
            @Override
            public void onInterstitialAdLoadError(WindAdError error, String placementId) {
                // A null error falls back to code 0 with the placement id as the message. The same
                // pair goes first to onLoadFailed and then to reportError.
                interactionLoadCallback.onLoadFailed(error == null ? 0 : error.getErrorCode(), error == null ? placementId : error.getMessage(), adSlot);
                interactionLoadCallback.reportError(error == null ? 0 : error.getErrorCode(), error == null ? placementId : error.getMessage(), adSlot);
            }

            @Override
            public void onInterstitialAdPreLoadSuccess(String placementId) {

            }

            @Override
            public void onInterstitialAdPreLoadFail(String placementId) {
                // A preload failure carries no error object, so it reports code 0 with the
                // placement id as the message.
                interactionLoadCallback.onLoadFailed(0, placementId, adSlot);
                interactionLoadCallback.reportError(0, placementId, adSlot);
            }

            @Override
            public void onInterstitialAdLoadSuccess(String placementId) {
                // This listener holds the SDK ad of its own request, so a success always wraps
                // that ad; the "null obj" path only guards a missing ad.
                WindNewInterstitialAd sdkAd = windNewInterstitialAd;
                if (sdkAd == null) {
                    interactionLoadCallback.onLoadFailed(0, "null obj", adSlot);
                    interactionLoadCallback.reportError(0, "null obj", adSlot);
                } else {
                    SigmobInterstitialAd interstitialAd = new SigmobInterstitialAd(sdkAd, adSlot);
                    interstitialAd.setAdType(13);
                    interstitialAd.setBidType(4);
                    interstitialAd.setBidMode(0);
                    // The SDK eCPM arrives as a string. An empty string leaves price at 0, and
                    // "150" gives 150. A non-integer such as "12.5" throws inside the try, is
                    // printed, and also leaves 0.
                    int price = 0;
                    try {
                        if (!TextUtils.isEmpty(sdkAd.getEcpm())) {
                            price = Integer.parseInt(sdkAd.getEcpm());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    interstitialAd.setEcpm(price);
                    interstitialAd.setCp("sigmobsdk");
                    interstitialAd.setExtraInfo("");
                    // Stored before the callbacks fire, so that show, click and close events can
                    // find this wrapper through getAd().
                    adRef = new WeakReference<>(interstitialAd);
                    // onAdReady follows onAdLoaded at once, because this loader has no separate
                    // ready step.
                    interactionLoadCallback.onAdLoaded(interstitialAd);
                    interactionLoadCallback.onAdReady(interstitialAd);

                }
            }

            @Override
            public void onInterstitialAdShowError(WindAdError error, String placementId) {

            }

            @Override
            public void onInterstitialAdShow(String placementId) {
                // An SDK show is reported to the wrapper as an exposure. Nothing happens if the
                // wrapper is gone.
                if (getAd() != null){
                    getAd().onAdExpose();
                }
            }

            @Override
            public void onInterstitialAdClicked(String placementId) {
                if (getAd() != null){
                    getAd().onAdClick();
                }
            }

            @Override
            public void onInterstitialAdClosed(String placementId) {
                if (getAd() != null){
                    getAd().onAdClose();
                }
            }

        });
        // The bid floor comes from the slot config's eCPM and is set before the load starts.
        windNewInterstitialAd.setBidFloor(adSlot.config.getEcpm());

        sdkAdRef = new WeakReference<>(windNewInterstitialAd);
        windNewInterstitialAd.loadAd();
    }


}
