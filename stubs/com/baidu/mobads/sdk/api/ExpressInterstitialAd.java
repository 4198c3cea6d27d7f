package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for the Baidu mobads SDK's interstitial ad: a load answers on the main looper (an error
 * for an empty code id); show reports the exposure.
 */
public class ExpressInterstitialAd {
    private final String placeId;
    private InterstitialAdListener listener;

    public ExpressInterstitialAd(Context context, String placeId) {
        this.placeId = placeId;
    }

    public void setLoadListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placeId)) {
                listener.onAdFailed(107, "empty ad place id");
            } else {
                listener.onADLoaded();
            }
        });
    }

    public void show() {
        listener.onADExposed();
    }

    public String getECPMLevel() {
        return "";
    }

    public interface InterstitialAdListener {

        void onADLoaded();

        void onAdFailed(int code, String message);

        void onADExposed();

        void onAdClick();

        void onAdClose();
    }
}
