package com.fl.saas.base.interfaces;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the fl.saas (Yd / "ruhai") ad SDK's splash load listener; only its loaded splash ad
 * type is used so far.
 */
public interface SpreadLoadListener {

    /**
     * A loaded splash ad, shown by the SDK in the given container.
     */
    interface SpreadAd {
        void show(Activity activity, ViewGroup container);

        void show(ViewGroup container);

        /** The ad's price, cents per thousand impressions. */
        int getEcpm();
    }
}
