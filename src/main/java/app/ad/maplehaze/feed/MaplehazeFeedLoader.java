/*
 * Loads a batch of native ads for a slot and wraps each returned item in an MLFeedObj. The
 * requested count comes from the slot config, with a minimum of one. The SDK answers through the
 * anonymous listener, which wraps and tags each item and forwards it, then forwards the whole
 * list, or else reports failure. Nothing is returned: results reach the caller only through the
 * NativeAdBatchListener.
 */
package app.ad.maplehaze.feed;

import android.content.Context;

import com.maplehaze.adsdk.nativ.NativeAd;
import com.maplehaze.adsdk.nativ.NativeAdData;
import com.evveza.ad.partner.maplehaze.feed.MLFeedObj;

import app.core.ad.base.render.factory.AdFactory;
import app.ad.maplehaze.MaplehazeAdUtils;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.core.base.info.nativead.NativeAdBatchListener;
import app.core.ad.base.slot.AdSlot2;

import java.util.ArrayList;
import java.util.List;

public class MaplehazeFeedLoader {
    public void loadFeed(Context context, AdSlot2 adSlot, AdFactory factory, NativeAdBatchListener listener) {
        int max = adSlot.config.content.count;
        // A count of zero or below still requests one ad, so -3 becomes 1.
        if (max <= 0) {
            max = 1;
        }
        NativeAd.NativeAdListener adListener = new NativeAd.NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeAdData> list) {
                // A null or empty list is treated as a failure with code 0, the same as onNoAD.
                if (list != null && list.size() > 0) {
                    List<NativeAdBase> ads = new ArrayList<>();
                    for (NativeAdData nativeAdData : list) {
                        MLFeedObj feedObj = new MLFeedObj(nativeAdData, adSlot);
                        feedObj.setAdFactory(factory);
                        // Every object carries the slot's style plus codes derived from its data.
                        // For example, native type 1 with interact type 1 gives material 2 and
                        // interaction 12.
                        feedObj.setSlotType(adSlot.config.content.style);
                        feedObj.setMaterialType(MaplehazeAdUtils.getAdType( nativeAdData));
                        feedObj.setInteractionType(MaplehazeAdUtils.getInteractionType(nativeAdData));
                        feedObj.setCp("maplehaze");
                        feedObj.setExtraInfo("");
                        feedObj.setEcpm(nativeAdData.getEcpm());
                        // Each ad is reported as soon as it is built. With 3 items, the listener
                        // sees 3 onAdLoaded calls and then one onAdsLoaded holding all 3.
                        listener.onAdLoaded(feedObj);
                        ads.add(feedObj);
                    }
                    listener.onAdsLoaded(ads);
                } else {
                    listener.onLoadFailed(0, "null", adSlot);
                    listener.reportError(0, "null", adSlot);
                }
            }

            @Override
            public void onNoAD() {
                // Every failure path calls onLoadFailed before reportError, using code 0 when the
                // SDK supplies none.
                listener.onLoadFailed(0, "null", adSlot);
                listener.reportError(0, "null", adSlot);

            }

            @Override
            public void onADError(int errorCode) {
                listener.onLoadFailed(errorCode, "null", adSlot);
                listener.reportError(errorCode, "null", adSlot);
            }
        };
        NativeAd nativeAd = new NativeAd(context, adSlot.config.content.placeId, adSlot.width, adSlot.height, max, adListener);
        // Muting is set before loadAd, so it is in place for the ads this request loads.
        nativeAd.setMute(true);
        nativeAd.loadAd();
    }
}
