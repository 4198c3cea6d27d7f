package app.ad.core;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

import ad.kuaishou.KsNativeFactory;
import ad.kuaishou.PrivacyController;
import ad.kuaishou.loader.KsNativeAdLoader;
import ad.partner.tanx.TanxRenderFactory;
import ad.partner.tanx.feed.TanxFeedLoader;
import app.ad.beizi.BeiZiAdFactory;
import app.ad.beizi.feed.BeiZiFeedLoader;
import app.ad.splash.jd.JdSplashLoader;
import app.core.ad.base.slot.AdSlot2;
import app.reader.ad.core.config.AdSdkRegistry;

/**
 * Enters each ad network's loaders into AdSdkRegistry, under the network name the server's ad
 * config names as a source's cp (the name the network's ads report). Runs once at start, after
 * AdManager.init.
 */
public final class AdNetworks {

    private AdNetworks() {
    }

    /**
     * Starts the Kuaishou SDK with the source's app key before its first load, with the app's
     * privacy answers.
     */
    private static void startKs(Context context, AdSlot2 slot) {
        if (KsAdSDK.getLoadManager() == null) {
            KsAdSDK.init(context.getApplicationContext(), new SdkConfig.Builder()
                    .appId(slot.config.content.appKey)
                    .customController(new PrivacyController())
                    .build());
            KsAdSDK.start();
        }
    }

    public static void register(AdSdkRegistry registry) {
        // JD renders its own splash view, so it has no view factory.
        registry.registerSplashLoader("jdsdk", (context, slot, control) -> new JdSplashLoader().load(context, slot, null, control));
        // Native (feed) loaders of the main screen's sites, each with its network's view factory.
        BeiZiAdFactory beiZiFactory = new BeiZiAdFactory();
        registry.registerNativeLoader("SHBZ", (context, slot, listener) -> new BeiZiFeedLoader().loadAd(context, slot, beiZiFactory, listener));
        KsNativeFactory ksFactory = new KsNativeFactory();
        registry.registerNativeLoader("kuaishou", (context, slot, listener) -> {
            startKs(context, slot);
            new KsNativeAdLoader().loadNativeAds(slot, ksFactory, listener);
        });
        TanxRenderFactory tanxFactory = new TanxRenderFactory();
        registry.registerNativeLoader("tanxsdk", (context, slot, listener) -> new TanxFeedLoader().loadFeedAd(context, slot, tanxFactory, listener));
    }
}
