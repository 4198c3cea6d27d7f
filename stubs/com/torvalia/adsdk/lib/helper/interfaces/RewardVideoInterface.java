package com.torvalia.adsdk.lib.helper.interfaces;

import android.app.Activity;

/**
 * Stand-in for the ptg ad SDK's RewardVideoInterface: plays one reward video ad.
 */
public interface RewardVideoInterface {
    void init(Activity activity, RewardVideoCallback callback);

    boolean canBackPressed();

    void onPause();

    void onResume();

    void onDestroy();
}
