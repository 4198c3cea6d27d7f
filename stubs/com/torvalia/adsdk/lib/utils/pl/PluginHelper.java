package com.torvalia.adsdk.lib.utils.pl;

import android.os.Handler;
import android.os.Looper;

import com.torvalia.adsdk.lib.utils.pl.interfaces.PlLoadCallback;

/**
 * Stand-in for the ptg ad SDK's PluginHelper, which loads helper classes from a downloaded plugin.
 * No plugin is installed here: every lookup answers null, asynchronously on the main looper, and
 * the caller falls back to its built-in class.
 */
public class PluginHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void findClass(String className, final PlLoadCallback<Class<?>> callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onLoad(null);
            }
        });
    }
}
