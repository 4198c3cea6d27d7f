package com.torvalia.ptgapi.delegate;

import android.view.View;

import com.torvalia.adsdk.lib.interf.PtgNativeAd;
import com.torvalia.adsdk.lib.model.AdObject;

/**
 * Stand-in for the ptg ad SDK's PtgNativeAdListenerDelegate: passes an ad response's show and click
 * events on to the host's listener, if there is one.
 */
public class PtgNativeAdListenerDelegate implements PtgNativeAd.AdInteractionListener {
    private final AdObject adObject;
    private final PtgNativeAd.AdInteractionListener listener;

    public PtgNativeAdListenerDelegate(AdObject adObject, PtgNativeAd.AdInteractionListener listener) {
        this.adObject = adObject;
        this.listener = listener;
    }

    @Override
    public void onAdClicked(View view, PtgNativeAd ad) {
        if (listener != null) {
            listener.onAdClicked(view, ad);
        }
    }

    @Override
    public void onAdShow(PtgNativeAd ad) {
        if (listener != null) {
            listener.onAdShow(ad);
        }
    }
}
