package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for the Baidu mobads SDK's reward video: a load answers on the main looper (an error
 * for an empty code id); show reports the video shown, played through with its reward, and closed.
 */
public class RewardVideoAd {
    private final String placeId;
    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String placeId, RewardVideoAdListener listener) {
        this.placeId = placeId;
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placeId)) {
                listener.onAdFailed("empty ad place id");
            } else {
                listener.onAdLoaded();
            }
        });
    }

    public void show() {
        listener.onAdShow();
        listener.onRewardVerify(true);
        listener.onAdClose(1f);
    }

    public String getECPMLevel() {
        return "";
    }

    public interface RewardVideoAdListener {

        void onAdLoaded();

        void onAdFailed(String reason);

        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onRewardVerify(boolean verified);
    }
}
