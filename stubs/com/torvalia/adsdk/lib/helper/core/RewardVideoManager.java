package com.torvalia.adsdk.lib.helper.core;

import com.evveza.stub.RewardVideoScreen;

import android.app.Activity;

import com.torvalia.adsdk.lib.helper.interfaces.RewardVideoCallback;
import com.torvalia.adsdk.lib.helper.interfaces.RewardVideoInterface;

/**
 * Stand-in for the ptg ad SDK's built-in RewardVideoManager, the reward video player. It plays the
 * video in its screen over the activity and tells the hosting callback what happens; the back key
 * never leaves a reward video (its own close button does).
 */
public class RewardVideoManager implements RewardVideoInterface {
    private Activity activity;
    private RewardVideoCallback callback;
    private boolean paused;

    @Override
    public void init(Activity activity, RewardVideoCallback callback) {
        this.activity = activity;
        this.callback = callback;
        RewardVideoScreen.show(activity, callback.getSlotId(), RewardVideoScreen.PLAY_MILLIS, new RewardVideoScreen.Events() {
            @Override
            public void onShow() {
                callback.onVideoShow();
            }

            @Override
            public void onClick() {
                callback.onVideoClick();
            }

            @Override
            public void onPlayed() {
                callback.onVideoPlayed();
            }

            @Override
            public void onClose(boolean played) {
                callback.onVideoClose(played);
            }
        });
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
