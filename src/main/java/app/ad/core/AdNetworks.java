package app.ad.core;

import app.ad.beizi.BeiZiAdFactory;
import app.ad.beizi.feed.BeiZiFeedLoader;
import app.ad.splash.jd.JdSplashLoader;
import app.reader.ad.core.config.AdSdkRegistry;

/**
 * Enters each ad network's loaders into AdSdkRegistry, under the network name the server's ad
 * config names as a source's cp (the name the network's ads report). Runs once at start, after
 * AdManager.init.
 */
public final class AdNetworks {

    private AdNetworks() {
    }

    public static void register(AdSdkRegistry registry) {
        // JD renders its own splash view, so it has no view factory.
        registry.registerSplashLoader("jdsdk", (context, slot, control) -> new JdSplashLoader().load(context, slot, null, control));
        // Native (feed) loaders of the main screen's sites, each with its network's view factory.
        BeiZiAdFactory beiZiFactory = new BeiZiAdFactory();
        registry.registerNativeLoader("SHBZ", (context, slot, listener) -> new BeiZiFeedLoader().loadAd(context, slot, beiZiFactory, listener));
    }
}
