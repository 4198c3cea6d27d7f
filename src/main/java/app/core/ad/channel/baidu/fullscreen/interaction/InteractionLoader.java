package app.core.ad.channel.baidu.fullscreen.interaction;

import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;

import ad.baidu.BaiduAdUtils;
import app.core.ad.base.obj.interaction.InteractionLoadCallback;
import app.core.ad.base.slot.AdSlot2;

/**
 * Loads a Baidu interstitial for a slot and answers through the callback; the SDK's exposure,
 * click and close go back through the ad's own callbacks.
 */
public class InteractionLoader {

    public void load(Context context, AdSlot2 slot, InteractionLoadCallback callback) {
        ExpressInterstitialAd interstitialAd = new ExpressInterstitialAd(context, slot.config.content.placeId);
        BaiduInterstitialAd ad = new BaiduInterstitialAd(interstitialAd, slot);
        interstitialAd.setLoadListener(new ExpressInterstitialAd.InterstitialAdListener() {
            @Override
            public void onADLoaded() {
                ad.setAdType(10);
                ad.setBidType(4);
                ad.setBidMode(0);
                ad.setCp("baidu");
                ad.setExtraInfo("");
                ad.setEcpm(BaiduAdUtils.parseEcpm(interstitialAd.getECPMLevel()));
                callback.onAdLoaded(ad);
                callback.onAdReady(ad);
            }

            @Override
            public void onAdFailed(int code, String message) {
                callback.onLoadFailed(code, message, slot);
                callback.reportError(code, message, slot);
            }

            @Override
            public void onADExposed() {
                ad.onAdExpose();
            }

            @Override
            public void onAdClick() {
                ad.onAdClick();
            }

            @Override
            public void onAdClose() {
                ad.onAdClose();
            }
        });
        interstitialAd.load();
    }
}
