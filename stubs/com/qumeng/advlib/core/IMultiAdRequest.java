package com.qumeng.advlib.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for the Qumeng ad SDK's ad request: invokeADV answers the request's listener on the
 * main looper, with an ad for its slot id, or a failure when the slot id is empty.
 */
public class IMultiAdRequest {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void invokeADV(AdRequestParam param) {
        handler.post(() -> {
            if (TextUtils.isEmpty(param.adslotID)) {
                param.adLoadListener.onAdFailed("adslotID is empty");
                return;
            }
            param.adLoadListener.onADLoaded(new IMultiAdObject(param.adslotID));
        });
    }
}
