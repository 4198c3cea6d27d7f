package com.torvalia.adsdk.lib.interf;

import android.app.Activity;

import com.torvalia.adsdk.lib.model.Ad;

/**
 * Stand-in for the ptg ad SDK's loaded interstitial (interaction) ad.
 */
public interface PtgInteractionAd {

    void setAdInteractionListener(AdInteractionListener listener);

    void showInteractionAd(Activity activity);

    void destroy();

    Ad getAdvertData();

    interface AdInteractionListener {
        void onAdClicked();

        void onAdDismiss();

        void onAdShow();

        void onRenderError(int code, String message);
    }
}
