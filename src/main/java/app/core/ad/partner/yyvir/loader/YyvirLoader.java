package app.core.ad.partner.yyvir.loader;

import android.content.Context;

import com.yyvir.ads.YyvirAdSdk;

import app.ad.info.reward.RewardVideoHolder;
import app.core.ad.base.response.loaded.AdLoadResult;
import app.core.ad.base.slot.AdSlot2;

/**
 * Loads one yyvir insert ad for the slot's code id, at the slot's size, and answers the holder
 * with the loaded result (AdLoadResult), or with the network's failure.
 */
public class YyvirLoader {

    public void load(Context context, AdSlot2 slot, RewardVideoHolder listener) {
        YyvirAdSdk.loadInsertAd(context, slot.config.content.placeId, slot.width, slot.height, new YyvirAdSdk.LoadListener() {
            @Override
            public void onLoaded(YyvirAdSdk.InsertAd ad) {
                listener.onAdLoaded(new AdLoadResult(ad, slot));
            }

            @Override
            public void onError(int code, String message) {
                listener.onLoadFailed(code, message, slot);
                listener.reportError(code, message, slot);
            }
        });
    }
}
