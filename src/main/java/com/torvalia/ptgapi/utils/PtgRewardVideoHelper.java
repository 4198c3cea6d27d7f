/*
 * Holds one process-wide RewardVideoInterface and forwards back-press, pause, resume and destroy
 * calls to it; each is a no-op while no instance exists. init looks up a plugin RewardVideoManager
 * class through PluginHelper. When the lookup calls back, it destroys the previous instance,
 * builds the new one reflectively or from the built-in RewardVideoManager, and initialises it with
 * the activity and callback.
 */
package com.torvalia.ptgapi.utils;

import android.app.Activity;

import com.torvalia.adsdk.lib.constants.Constant;
import com.torvalia.adsdk.lib.helper.core.RewardVideoManager;
import com.torvalia.adsdk.lib.helper.interfaces.RewardVideoCallback;
import com.torvalia.adsdk.lib.helper.interfaces.RewardVideoInterface;
import com.torvalia.adsdk.lib.utils.pl.PluginHelper;
import com.torvalia.adsdk.lib.utils.pl.interfaces.PlLoadCallback;

import java.lang.reflect.Constructor;

public class PtgRewardVideoHelper {

    private static RewardVideoInterface rewardVideoInterface;

    private static int loadToken;

    /**
     * With no instance loaded, back presses are reported as not allowed.
     */
    public static boolean canBackPressed() {
        if (rewardVideoInterface != null) {
            return rewardVideoInterface.canBackPressed();
        } else {
            return false;
        }
    }

    public static void init(final Activity activity, final RewardVideoCallback callback) {
        final int token = ++loadToken;
        PluginHelper.findClass(Constant.PKG_PREFIX + "RewardVideoManager", new PlLoadCallback<Class<?>>() {
            @Override
            public void onLoad(Class<?> clazz) {
                // Every init and onDestroy bumps loadToken, so a lookup that returns after either
                // of them is ignored and cannot bring back a destroyed helper.
                if (token != loadToken) {
                    return;
                }
                // The old instance is destroyed before it is replaced, so only one stays active.
                if (rewardVideoInterface != null) {
                    rewardVideoInterface.onDestroy();
                }
                try {
                    if (clazz != null) {
                        Constructor<?> constructor = clazz.getConstructor();
                        rewardVideoInterface = (RewardVideoInterface) constructor.newInstance();
                    } else {
                        rewardVideoInterface = new RewardVideoManager();
                    }
                } catch (Exception e) {
                    rewardVideoInterface = new RewardVideoManager();
                }

                rewardVideoInterface.init(activity, callback);
            }
        });
    }

    public static void onDestroy() {
        loadToken++;
        if (rewardVideoInterface != null) {
            rewardVideoInterface.onDestroy();
            rewardVideoInterface = null;
        }
    }

    public static void onPause() {
        if (rewardVideoInterface != null) {
            rewardVideoInterface.onPause();
        }
    }

    public static void onResume() {
        if (rewardVideoInterface != null) {
            rewardVideoInterface.onResume();
        }
    }
}
