package com.torvalia.adsdk.lib.helper.interfaces;

import android.app.Activity;

/**
 * Stand-in for the ptg ad SDK's InteractionInterface: renders one interstitial ad.
 */
public interface InteractionInterface {
    void init(Activity activity, String advertHashCode, InteractionCallback interactionCallback);

    boolean canBackPressed();

    void onDestroy();
}
