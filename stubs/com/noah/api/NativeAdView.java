package com.noah.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the UC (noah / Huichuan) ad SDK's container of a native ad: it holds the app's own
 * view of the ad.
 */
public class NativeAdView extends FrameLayout {

    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setCustomView(View view) {
        if (view != null) {
            addView(view);
        }
    }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
    }

    public void destroy() {
        removeAllViews();
        nativeAd = null;
    }
}
