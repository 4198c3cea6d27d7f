package com.torvalia.adsdk.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.AdObject;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;
import com.torvalia.ptgapi.manager.AdLoadCallbackHolder;
import com.torvalia.ptgapi.manager.FeedAdLoadTask;
import com.torvalia.ptgapi.manager.PtgApiAdLoader;

/**
 * Stand-in for the ptg ad SDK's entry point PtgAdSdk. It keeps the application context and the
 * configuration the host gives at init; the SDK's helpers read them from here. A load starts it for
 * the asking page's app when it does not run for it yet. Its loads answer on the main looper; a slot without a
 * ptg slot id fails. A splash answer goes through the api layer's load task (FeedAdLoadTask).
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

    /** Starts the SDK for the asking page's app unless it runs for that app already. */
    private static void start(Context asking) {
        if (context != asking.getApplicationContext()) {
            init(asking, null);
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
        start(context);
        MAIN.post(() -> {
            if (TextUtils.isEmpty(slot.getPtgSlotId())) {
                listener.onError(new AdError(-1, "empty slot id"));
                return;
            }
            listener.onRewardVideoAdLoad(new RewardVideoAdImpl(slot));
        });
    }

    public void loadInteractionExpressAd(Activity activity, AdSlot slot, PtgAdNative.InteractionExpressAdListener listener) {
        start(activity);
        MAIN.post(() -> {
            if (TextUtils.isEmpty(slot.getPtgSlotId())) {
                listener.onError(new AdError(-1, "empty slot id"));
                return;
            }
            listener.onInteractionAdLoad(new InteractionAdImpl(slot));
        });
    }

    public void loadSplashAd(Activity activity, AdSlot slot, PtgAdNative.SplashAdListener listener) {
        start(activity);
        MAIN.post(() -> {
            if (TextUtils.isEmpty(slot.getPtgSlotId())) {
                listener.onError(new AdError(-1, "empty slot id"));
                return;
            }
            AdObject answer = answer(slot);
            new FeedAdLoadTask(new AdLoadCallbackHolder(slot, activity,
                    ad -> listener.onSplashAdLoad(new SplashAdImpl(activity, slot, ad, answer.getAd().get(0))),
                    new PtgApiAdLoader()), answer).run();
        });
    }

    /** The ad server's answer to a request, in its JSON form: one ad titled with the ptg slot id. */
    private static AdObject answer(AdSlot slot) {
        JsonObject ad = new JsonObject();
        ad.addProperty("title", slot.getPtgSlotId());
        // A page ad (action 1); the request names no page, so a click opens none.
        ad.addProperty("action", 1);
        JsonArray ads = new JsonArray();
        ads.add(ad);
        JsonObject answer = new JsonObject();
        answer.add("ad", ads);
        return new Gson().fromJson(answer, AdObject.class);
    }
}
