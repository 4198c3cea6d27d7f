package ad.oppo.feed;

import android.content.Context;

import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.ad.NativeAdData;
import com.heytap.msp.mobad.api.listener.INativeAdListener;

import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.core.base.info.nativead.NativeAdBatchListener;
import app.core.ad.base.render.factory.AdFactory;
import app.core.ad.base.slot.AdSlot2;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the OPPO network's native ads of a slot (its code id, as many as the source's count, at
 * least one) and hands each to the listener as an OppoFeedAd shown through factory, then all as
 * one batch.
 */
public class OppoFeedLoader {

    public void loadFeed(Context context, AdSlot2 slot, AdFactory factory, NativeAdBatchListener listener) {
        String placeId = slot.config.content.placeId;
        new NativeAd(context, placeId, Math.max(slot.config.content.count, 1), new INativeAdListener() {
            @Override
            public void onAdSuccess(List<NativeAdData> list) {
                if (list == null || list.isEmpty()) {
                    onAdFailed(0, "no ad");
                    return;
                }
                List<NativeAdBase> ads = new ArrayList<>();
                for (NativeAdData data : list) {
                    OppoFeedAd ad = new OppoFeedAd(data, slot);
                    ad.setAdFactory(factory);
                    ad.setSlotId(slot.siteId);
                    ad.setPlacementId(placeId);
                    ad.setPosition(ads.size());
                    // 12 a download ad (the OPPO banner gives it three click areas), 10 a page.
                    ad.setInteractionType(data.isAppDownload() ? 12 : 10);
                    ad.setBidMode(0);
                    ad.setCp("oppo");
                    ad.setExtraInfo("");
                    ad.setEcpm(data.getECPM());
                    listener.onAdLoaded(ad);
                    ads.add(ad);
                }
                listener.onAdsLoaded(ads);
            }

            @Override
            public void onAdFailed(int code, String msg) {
                listener.onLoadFailed(code, msg, slot);
                listener.reportError(code, msg, slot);
            }
        }).loadAd();
    }
}
