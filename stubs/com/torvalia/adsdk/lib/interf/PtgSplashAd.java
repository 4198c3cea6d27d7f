package com.torvalia.adsdk.lib.interf;

import android.view.ViewGroup;

import com.torvalia.adsdk.lib.model.Ad;
import com.torvalia.adsdk.lib.model.AdError;

/**
 * Stand-in for the ptg ad SDK's PtgSplashAd: a loaded splash ad that shows itself in a container
 * and reports its events to the interaction listener.
 */
public interface PtgSplashAd {

    void setSplashInteractionListener(AdInteractionListener listener);

    void showAd(ViewGroup container);

    void destroy();

    /** The loaded ad's data (its price). */
    Ad getAdvertData();

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdSkip();

        void onAdTimeOver();

        void onRenderError(AdError error);
    }
}
