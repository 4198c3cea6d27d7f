package app.core.ad.base.loader;

import android.content.Context;

import ad.config.AdConfig;
import app.ad.core.base.info.AdResponse;
import app.core.ad.base.AdLoader;
import app.core.ad.base.obj.interaction.InteractionLoadCallback;
import app.core.ad.base.obj.interaction.InterstitialAdBase;
import app.core.ad.base.response.AdInfo;
import app.core.ad.base.response.callback.AdLoadCallback;
import app.core.ad.base.response.callback.LoadedAd;
import app.core.ad.base.slot.AdSlot;
import app.core.ad.base.slot.AdSlot2;
import app.reader.ad.core.config.AdSdkRegistry;

/**
 * Loads a pool slot through its network's interstitial loader (AdSdkRegistry): the ad answers
 * once it is ready to show; the first failure answers as an error.
 */
public class InteractionAdLoader implements AdLoader {
    private final AdSdkRegistry.InteractionLoader loader;

    public InteractionAdLoader(AdSdkRegistry.InteractionLoader loader) {
        this.loader = loader;
    }

    @Override
    public void load(Context context, AdSlot slot, AdLoadCallback callback) {
        AdSlot2 request = new AdSlot2();
        request.siteId = slot.siteId;
        request.requestId = slot.requestId;
        request.width = slot.width;
        request.height = slot.height;
        request.adCount = Math.max(1, slot.count);
        request.config = new AdConfig(slot.adContent);
        loader.loadInteraction(context, request, new InteractionLoadCallback() {
            private boolean answered;

            @Override
            public void onAdLoaded(AdResponse ad) {
            }

            @Override
            public void onAdReady(InterstitialAdBase<?> ad) {
                if (answered) {
                    return;
                }
                answered = true;
                ad.handleRender();
                callback.onSuccess(new LoadedAd(new AdInfo(ad, slot)));
            }

            @Override
            public void onLoadFailed(int code, String msg, AdSlot2 failed) {
                if (answered) {
                    return;
                }
                answered = true;
                callback.onError(code, msg, slot);
            }

            @Override
            public void reportError(int code, String msg, AdSlot2 failed) {
            }
        });
    }
}
