package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.heytap.msp.mobad.api.listener.INativeAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the OPPO (heytap) ad SDK's self-rendered native ad load: loadAd answers on the main
 * looper with the asked number of ads (at least one) of the position id, or fails for an empty
 * position id.
 */
public class NativeAd {
    /** Code of the failure answered for a request without a position id. */
    public static final int ERROR_NO_POS_ID = 10400;

    private final String posId;
    private final int count;
    private final INativeAdListener listener;

    public NativeAd(Context context, String posId, int count, INativeAdListener listener) {
        this.posId = posId;
        this.count = count;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onAdFailed(ERROR_NO_POS_ID, "posId is empty");
                return;
            }
            List<NativeAdData> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(count, 1); i++) {
                ads.add(new NativeAdData(posId));
            }
            listener.onAdSuccess(ads);
        });
    }
}
