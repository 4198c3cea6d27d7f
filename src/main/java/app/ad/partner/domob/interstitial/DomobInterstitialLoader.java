package app.ad.partner.domob.interstitial;

import android.content.Context;

import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.platform.DMAdSdk;
import com.bririvan.sdk.platform.interfaces.ad.DMLoadTemplateAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;

import app.core.ad.base.obj.interaction.InteractionLoadCallback;
import app.core.ad.base.slot.AdSlot2;

/**
 * Loads one DM interstitial template ad for the slot's code id; the ad is handed on once the SDK
 * has rendered it, a load or render failure goes to the callback.
 */
public class DomobInterstitialLoader {

    public void load(Context context, AdSlot2 slot, InteractionLoadCallback callback) {
        DMAdConfig config = new DMAdConfig()
                .setCodeId(slot.config.content.placeId)
                .setRequestId(slot.requestId);
        DMAdSdk.getInstance().loadInteractionAdTemplate(context, config, new DMLoadTemplateAdListener() {
            @Override
            public void onSuccess(DMTemplateAd templateAd) {
                DomobInterstitialAd ad = new DomobInterstitialAd(templateAd, slot);
                ad.setAdType(13);
                ad.setBidType(4);
                ad.setBidMode(0);
                ad.setCp("domob");
                ad.setEcpm((int) templateAd.getBidPrice());
                templateAd.setTemplateAdListener(new DMTemplateAd.AdInteractionListener() {
                    @Override
                    public void onRenderSuccess() {
                        callback.onAdLoaded(ad);
                        callback.onAdReady(ad);
                    }

                    @Override
                    public void onRenderFail(int errorCode, String msg) {
                        templateAd.destroy();
                        onFailed(errorCode, msg);
                    }

                    @Override
                    public void onAdShow() {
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
                templateAd.startRender();
            }

            @Override
            public void onFailed(int errorCode, String msg) {
                callback.onLoadFailed(errorCode, msg, slot);
                callback.reportError(errorCode, msg, slot);
            }
        });
    }
}
