/*
 * Requests native ads for a slot from the SDK load manager and turns each returned KsNativeAd into
 * a KsNativeAdWrapper carrying the factory, slot id, mapped material and interaction types, source
 * tag and eCPM. Every failure path calls onLoadFailed and then reportError with the same code and
 * message. These paths are a missing manager, an SDK error, and a null or empty result. On success
 * the listener gets onAdLoaded once per ad and then onAdsLoaded once with the full list.
 */
package ad.kuaishou.loader;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.NativeAdExtraData;

import app.core.ad.base.render.factory.AdFactory;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.core.base.info.nativead.NativeAdBatchListener;
import app.core.ad.base.slot.AdSlot2;
import ad.kuaishou.KsAdUtils;

import java.util.ArrayList;
import java.util.List;

public class KsNativeAdLoader {
    public void loadNativeAds(AdSlot2 slot, AdFactory factory,
                              NativeAdBatchListener listener) {
        // A count of zero or below becomes 1, so each request asks for at least one ad.
        int adCount = slot.config.content.count;
        if (adCount <= 0) {
            adCount = 1;
        }

        NativeAdExtraData extraData = new NativeAdExtraData();
        extraData.setShowLiveStatus(1);
        extraData.setShowLiveStyle(1);
        extraData.setEnableShake(slot.config.content.enableShake);
        // placeId must be a decimal string that fits a long. Otherwise Long.parseLong throws
        // NumberFormatException before any listener call.
        KsScene scene = new KsScene.Builder(Long.parseLong(slot.config.content.placeId))
                .setNativeAdExtraData(extraData)
                .adNum(adCount) // 要拉取的广告数量
                .build();

        // A null manager fails with code 0 and the message "null manager", and no request is sent.
        if (KsAdSDK.getLoadManager() == null) {
            listener.onLoadFailed(0, "null manager", slot);
            listener.reportError(0, "null manager", slot);
            return;
        }

        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {

            @Override
            public void onError(int code, String msg) {
                listener.onLoadFailed(code, msg, slot);
                listener.reportError(code, msg, slot);
            }

            @Override
            public void onNativeAdLoad(@Nullable List<KsNativeAd> ksNativeAds) {
                // An empty success is treated as a failure with code 0 and the message "empty", so
                // onAdsLoaded never receives an empty list.
                if (ksNativeAds == null || ksNativeAds.isEmpty()) {
                    listener.onLoadFailed(0, "empty", slot);
                    listener.reportError(0, "empty", slot);
                    return;
                }

                List<NativeAdBase> adList = new ArrayList<>();
                for (KsNativeAd nativeAdData : ksNativeAds) {
                    // 广告 默认缓存 20 分钟
                    KsNativeAdWrapper nativeAdWrapper = new KsNativeAdWrapper(nativeAdData, slot);
                    nativeAdWrapper.setAdFactory(factory);
                    nativeAdWrapper.setSlotId(slot.siteId);
                    nativeAdWrapper.setMaterialType(KsAdUtils.mapMaterialType(nativeAdData));
                    nativeAdWrapper.setInteractionType(KsAdUtils.mapInteractionType(nativeAdData));
                    nativeAdWrapper.setCp("kuaishou");
                    nativeAdWrapper.setExtraInfo("");
                    nativeAdWrapper.setEcpm(nativeAdData.getECPM());
                    // Each wrapper is announced before it is added, so onAdsLoaded gets them in
                    // the SDK's order after every single callback has fired.
                    listener.onAdLoaded(nativeAdWrapper);
                    adList.add(nativeAdWrapper);
                }
                listener.onAdsLoaded(adList);
            }
        });
    }
}
