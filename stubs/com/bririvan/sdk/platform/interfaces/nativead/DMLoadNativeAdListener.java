package com.bririvan.sdk.platform.interfaces.nativead;

import java.util.List;

/**
 * Stand-in for the DM (Domob) ad SDK: answers a native ad load.
 */
public interface DMLoadNativeAdListener {

    void onLoadSuccess(List<DMNativeAd> ads);

    void onLoadFail(int code, String message);
}
