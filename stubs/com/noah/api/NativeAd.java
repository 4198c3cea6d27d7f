package com.noah.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the UC (noah / Huichuan) ad SDK (not available here): one loaded native ad and its
 * loader. getAd answers on the main looper: an empty placement id fails with onAdError, any other
 * loads one image ad whose title names the placement id; it has no image, icon, app or price. The
 * ad reports its exposure once its container is in a window and a click on a registered view.
 */
public class NativeAd {

    private final String placementId;
    private final AdListener listener;
    private boolean exposed;
    private boolean destroyed;

    NativeAd(String placementId, AdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public static void getAd(Activity activity, String placementId, RequestInfo requestInfo, AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(placementId)) {
                listener.onAdError(new AdError(1001, "empty placement id"));
                return;
            }
            listener.onAdLoaded(new NativeAd(placementId, listener));
        });
    }

    public AdAssets getAdAssets() {
        return new AdAssets("Huichuan ad " + placementId, "", "", "", new ArrayList<>(), false, 0, 0);
    }

    public String getAdId() {
        return placementId;
    }

    /**
     * The ad's price in cents per thousand impressions.
     */
    public int getPrice() {
        return 0;
    }

    public boolean isValid() {
        return !destroyed;
    }

    public boolean isAppDownload() {
        return false;
    }

    /**
     * Answers with the app facts of a download ad, or null for any other ad.
     */
    public void fetchDownloadApkInfo(DownloadApkInfoCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onDownloadApkInfo(null));
    }

    public void registerViewForInteraction(NativeAdView adView, List<View> clickViews, List<View> creativeViews) {
        List<View> views = new ArrayList<>();
        if (clickViews != null) {
            views.addAll(clickViews);
        }
        if (creativeViews != null) {
            views.addAll(creativeViews);
        }
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(v -> {
                    if (!destroyed) {
                        listener.onAdClicked(this);
                    }
                });
            }
        }
        if (adView.isAttachedToWindow()) {
            expose();
            return;
        }
        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                expose();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void expose() {
        if (!exposed && !destroyed) {
            exposed = true;
            listener.onAdShown(this);
        }
    }

    public void sendWinNotification(int price) {
    }

    public void sendLossNotification(int winPrice, int reason) {
    }

    public void destroy() {
        destroyed = true;
    }

    /**
     * Answers fetchDownloadApkInfo.
     */
    public interface DownloadApkInfoCallback {
        void onDownloadApkInfo(DownloadApkInfo info);
    }

    /**
     * Events of a native ad request and of the ads it loaded.
     */
    public interface AdListener {

        void onAdLoaded(NativeAd ad);

        void onAdLoaded(List<NativeAd> ads);

        void onAdShown(NativeAd ad);

        void onAdClicked(NativeAd ad);

        void onAdClosed(NativeAd ad);

        void onAdError(AdError error);

        void onDownloadStatusChanged(NativeAd ad, int status);

        void onAdEvent(NativeAd ad, int event, Object data);
    }
}
