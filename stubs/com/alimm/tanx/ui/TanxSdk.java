package com.alimm.tanx.ui;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alimm.tanx.core.TanxInitListener;
import com.alimm.tanx.core.config.TanxConfig;

/**
 * Stand-in for the Tanx (Alimama) ad SDK's entry point. init answers on the main looper: a config
 * without an app key fails, any other succeeds.
 */
public final class TanxSdk {

    private static TanxConfig config;

    private TanxSdk() {
    }

    public static void init(Application application, TanxConfig tanxConfig, TanxInitListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (tanxConfig == null || TextUtils.isEmpty(tanxConfig.appKey)) {
                listener.error(1001, "empty appKey");
                return;
            }
            config = tanxConfig;
            listener.succ();
        });
    }
}
