package com.torvalia.adsdk.lib.helper.core;

import android.app.Activity;

import com.torvalia.adsdk.lib.helper.interfaces.RewardVideoCallback;
import com.torvalia.adsdk.lib.helper.interfaces.RewardVideoInterface;

/**
 * Stand-in for the ptg ad SDK's built-in RewardVideoManager, the reward video player. No player is
 * available here: it keeps the screen and its pause state, and the back key never leaves a reward
 * video (its own close button does, in the SDK).
 */
public class RewardVideoManager implements RewardVideoInterface {
    private Activity activity;
    private RewardVideoCallback callback;
    private boolean paused;

    @Override
    public void init(Activity activity, RewardVideoCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public boolean canBackPressed() {
        return false;
    }

    @Override
    public void onPause() {
        paused = true;
    }

    @Override
    public void onResume() {
        paused = false;
    }

    @Override
    public void onDestroy() {
        activity = null;
        callback = null;
    }
}
