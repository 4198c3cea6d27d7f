package com.torvalia.adsdk.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;

/**
 * Stand-in for the ptg ad SDK's entry point PtgAdSdk. It keeps the application context and the
 * configuration the host gives at init; the SDK's helpers read them from here. Its loads answer on
 * the main looper; a slot without a ptg slot id fails.
 */
public class PtgAdSdk {
    private static final PtgAdSdk INSTANCE = new PtgAdSdk();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Context context;
    private static PtgAdConfig config = new PtgAdConfig(false, true);

    /** Starts the SDK for the app. A null config keeps the default (see PtgAdConfig). */
    public static void init(Context appContext, PtgAdConfig adConfig) {
        context = appContext.getApplicationContext();
        if (adConfig != null) {
            config = adConfig;
        }
    }

    public static Context getContext() {
        return context;
    }

    public static PtgAdConfig getConfig() {
        return config;
    }

    public static PtgAdSdk get() {
        return INSTANCE;
    }

    public void loadRewardVideoAd(Context context, AdSlot slot, PtgAdNative.RewardVideoAdListener listener) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(slot.getPtgSlotId())) {
                listener.onError(new AdError(-1, "empty slot id"));
                return;
            }
            listener.onRewardVideoAdLoad(new RewardVideoAdImpl(slot));
        });
    }

    public void loadInteractionExpressAd(Activity activity, AdSlot slot, PtgAdNative.InteractionExpressAdListener listener) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(slot.getPtgSlotId())) {
                listener.onError(new AdError(-1, "empty slot id"));
                return;
            }
            listener.onInteractionAdLoad(new InteractionAdImpl(slot));
        });
    }

    public void loadSplashAd(Activity activity, AdSlot slot, PtgAdNative.SplashAdListener listener) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(slot.getPtgSlotId())) {
                listener.onError(new AdError(-1, "empty slot id"));
                return;
            }
            listener.onSplashAdLoad(new SplashAdImpl(activity, slot));
        });
    }
}
