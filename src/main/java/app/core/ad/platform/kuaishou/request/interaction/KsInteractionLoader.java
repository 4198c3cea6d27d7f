package app.core.ad.platform.kuaishou.request.interaction;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

import app.core.ad.base.obj.interaction.InteractionLoadCallback;
import app.core.ad.base.slot.AdSlot2;

/**
 * Loads a Kuaishou interstitial for a slot and answers through the callback; the SDK's exposure,
 * click and close go back through the ad's own callbacks.
 */
public class KsInteractionLoader {

    public void loadAds(AdSlot2 slot, InteractionLoadCallback callback) {
        if (KsAdSDK.getLoadManager() == null) {
            callback.onLoadFailed(0, "null manager", slot);
            callback.reportError(0, "null manager", slot);
            return;
        }
        KsScene scene = new KsScene.Builder(Long.parseLong(slot.config.content.placeId)).build();
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                callback.onLoadFailed(code, msg, slot);
                callback.reportError(code, msg, slot);
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    onError(0, "empty");
                    return;
                }
                KsInteractionAd ad = new KsInteractionAd(ads.get(0), slot);
                ad.setAdType(10);
                ad.setBidType(4);
                ad.setBidMode(0);
                ad.setCp("kuaishou");
                ad.setExtraInfo("");
                ad.setEcpm(ads.get(0).getECPM());
                ads.get(0).setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        ad.onAdExpose();
                    }

                    @Override
                    public void onAdClicked() {
                        ad.onAdClick();
                    }

                    @Override
                    public void onAdClosed() {
                        ad.onAdClose();
                    }
                });
                callback.onAdLoaded(ad);
                callback.onAdReady(ad);
            }
        });
    }
}
