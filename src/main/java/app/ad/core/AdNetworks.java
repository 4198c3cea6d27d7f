package app.ad.core;

import ad.oppo.splash.SplashLoader;
import ad.qumeng.splash.QumengSplashLoader;
import ad.spread.SpreadLoader;
import app.ad.splash.jd.JdSplashLoader;
import app.ad.splash2.SplashAdLoader;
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
        registry.registerSplashLoader("oppo", (context, slot, control) -> new SplashLoader().load(context, slot, null, control));
        registry.registerSplashLoader("ruhai", (context, slot, control) -> new SpreadLoader().loadAd(context, slot, null, control));
        registry.registerSplashLoader("qtt", (context, slot, control) -> new QumengSplashLoader().loadSplash(slot, null, control));
        registry.registerSplashLoader("maplehaze", (context, slot, control) -> new app.splash.SplashAdLoader().loadSplash(context, slot, null, control));
        registry.registerSplashLoader("ruishisdk", (context, slot, control) -> new app.ad.splash5.SplashAdLoader().loadSplashAd(slot, null, control));
        registry.registerSplashLoader("SHBZ", (context, slot, control) -> new SplashAdLoader().loadSplashAd(context, slot, null, control));
    }
}
