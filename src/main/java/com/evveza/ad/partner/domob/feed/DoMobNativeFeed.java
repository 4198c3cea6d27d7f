package com.evveza.ad.partner.domob.feed;

import android.content.Context;

import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.platform.DMAdSdk;
import com.bririvan.sdk.platform.interfaces.nativead.DMLoadNativeAdListener;
import com.bririvan.sdk.platform.interfaces.nativead.DMNativeAd;

import java.util.ArrayList;
import java.util.List;

import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.core.base.info.nativead.NativeAdBatchListener;
import app.ad.partner.domob.wrapper.DomobNativeAdWrapper;
import app.core.ad.base.render.factory.AdFactory;
import app.core.ad.base.slot.AdSlot2;

/**
 * Loads Domob native feed ads for a slot and wraps each one in a DomobNativeAdWrapper. Each ad is
 * reported through onAdLoaded, then the whole batch through onAdsLoaded; a failure or an empty
 * answer through onLoadFailed and reportError.
 */
public class DoMobNativeFeed {

    public void loadAd(Context context, AdSlot2 slot, AdFactory factory, NativeAdBatchListener listener) {
        DMAdConfig adConfig = new DMAdConfig()
                .setCodeId(slot.config.content.placeId)
                .setRequestId(slot.requestId);
        DMAdSdk.getInstance().loadNativeAd(context, adConfig, new DMLoadNativeAdListener() {
            @Override
            public void onLoadSuccess(List<DMNativeAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    listener.onLoadFailed(0, "empty", slot);
                    listener.reportError(0, "empty", slot);
                    return;
                }
                List<NativeAdBase> adList = new ArrayList<>();
                for (DMNativeAd ad : ads) {
                    DomobNativeAdWrapper wrapper = new DomobNativeAdWrapper(ad, slot);
                    wrapper.setAdFactory(factory);
                    wrapper.setCp("domob");
                    listener.onAdLoaded(wrapper);
                    adList.add(wrapper);
                }
                listener.onAdsLoaded(adList);
            }

            @Override
            public void onLoadFail(int code, String message) {
                listener.onLoadFailed(code, message, slot);
                listener.reportError(code, message, slot);
            }
        });
    }
}
