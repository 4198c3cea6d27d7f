package g.b0.a.j.v.v.interstitial;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import app.ad.core.AppContext;
import app.core.ad.base.obj.interaction.InteractionLoadCallback;
import app.core.ad.base.slot.AdSlot2;

/**
 * Loads one Pangle (GroMore) interstitial for the slot's code id and hands it to the callback; a
 * code id the mediation gives a custom network is filled through that network's adapter.
 */
public class InterstitialLoader {

    public void load(Context context, AdSlot2 adSlot, InteractionLoadCallback callback) {
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(adSlot.config.content.placeId)
                .setAdCount(1)
                .setImageAcceptedSize(adSlot.width, adSlot.height)
                .setUserID(AppContext.getUserId())
                .setMediaExtra(adSlot.requestId)
                .setOrientation(1)
                .build();
        TTAdSdk.getAdManager().createAdNative(context).loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                callback.onLoadFailed(code, message, adSlot);
                callback.reportError(code, message, adSlot);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttAd) {
                InterstitialAd2 ad = new InterstitialAd2(ttAd, adSlot);
                ad.setAdType(13);
                ad.setBidType(4);
                ad.setBidMode(0);
                ad.setCp("toutiao");
                ad.setEcpm((int) ttAd.getPrice());
                callback.onAdLoaded(ad);
                callback.onAdReady(ad);
            }
        });
    }
}
