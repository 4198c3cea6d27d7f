package cn.evvitra.ad.inland.core.natives;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdvert;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;

/**
 * Stand-in for the evvitra ad SDK's EvvitraNativeAd: a feed load answers on the main looper with
 * one ad built from the request (its slot id and size); an empty slot id fails.
 */
public class EvvitraNativeAd {
    /** Code of the failure answered for a request without a slot id. */
    public static final int ERROR_NO_SLOT_ID = 40001;

    public static void fetchFeedsAd(Context context, EvvitraSlotConfig config, EvvitraNativeADListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(config.slotId)) {
                listener.onAdLoadFailure(new EvvitraAdError(ERROR_NO_SLOT_ID, "slot id is empty"));
                return;
            }
            listener.onAdLoadSuccess(new EvvitraNativeAdvert(context, config));
        });
    }
}
