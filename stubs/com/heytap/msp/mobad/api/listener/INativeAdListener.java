package com.heytap.msp.mobad.api.listener;

import com.heytap.msp.mobad.api.ad.NativeAdData;

import java.util.List;

/**
 * Stand-in for the OPPO (heytap) ad SDK's native ad load listener: the loaded ads, or the failure.
 */
public interface INativeAdListener {
    void onAdSuccess(List<NativeAdData> ads);

    void onAdFailed(int code, String msg);
}
