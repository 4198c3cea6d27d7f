package com.torvalia.adsdk.lib.interf;

import android.view.View;

/**
 * Stand-in for the ptg ad SDK's PtgNativeExpressAd: an ad the SDK renders into a view.
 */
public interface PtgNativeExpressAd {

    interface AdInteractionListener {
        void onRenderSuccess(View view);

        void onAdShow();

        void onAdClicked();

        void onAdDismiss();
    }
}
