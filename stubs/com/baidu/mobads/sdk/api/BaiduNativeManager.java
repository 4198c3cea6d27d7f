package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu mobads SDK's native (feed) ad loader: answers on the main looper with the
 * asked number of ads for the code id, or an error for an empty code id.
 */
public class BaiduNativeManager {
    private final String placeId;
    private int count = 1;

    public BaiduNativeManager(Context context, String placeId) {
        this.placeId = placeId;
    }

    public void setRequestCount(int count) {
        this.count = Math.max(1, count);
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placeId)) {
                listener.onNativeFail(107, "empty ad place id");
                return;
            }
            List<NativeResponse> ads = new ArrayList<>();
            for (int i = 1; i <= count; i++) {
                ads.add(new StandInNativeResponse(placeId, i));
            }
            listener.onNativeLoad(ads);
        });
    }

    public interface FeedAdListener {

        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message);
    }
}
