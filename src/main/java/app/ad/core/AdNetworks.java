package app.ad.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bririvan.sdk.adapter.gromore.GMInteractionAd;
import com.bririvan.sdk.adapter.gromore.GMRewardVideoAd;
import com.bririvan.sdk.adapter.gromore.GMSplashAd;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.evveza.thirdparty.api.partener.ApiManager;
import com.sigmob.windad.WindAds;

import ad.baidu.BaiduAdProvider;
import ad.channel.AdChannels;
import ads.yyvir.YyvirAdapter;
import app.ad.core.base.info.AdObject2;
import app.ad.core.base.info.AdResponse;
import app.ad.info.reward.RewardAdInterface;
import app.ad.info.reward.RewardVideoHolder;
import app.core.ad.base.response.loaded.AdLoadResult;
import ad.huawei.HuaweiAdSource;
import ad.jixin.view.JixinAdSource;
import ad.kuaishou.KsAdProvider;
import ad.loader.remote.RemoteAdLoader;
import ad.oppo.splash.SplashLoader;
import ad.partner.tanx.TanxAdController;
import ad.qumeng.splash.QumengSplashLoader;
import ad.spread.SpreadLoader;
import app.ad.beizi.BeiZiAdProvider;
import app.ad.gdt.interstitial.GdtInterstitialLoader;
import app.ad.maplehaze.MaplehazeAdapter;
import app.ad.partner.domob.DomobAdProvider;
import app.ad.splash.jd.JdSplashLoader;
import app.ad.splash2.SplashAdLoader;
import app.ads.provider.AdInfoProvider;
import app.ads.zui.loader.ZuiAdLoader;
import app.ad.source.bx.BXAdSource;
import app.ad.xwuad.XwAdLoader;
import app.ad.s360.S360Provider;
import app.core.ad.base.slot.AdSlot2;
import app.core.ad.channel.base.AdProviderBase;
import app.reader.ad.core.config.AdSdkRegistry;
import core.reader.ad.AdEngine;
import lib.reader.listen.reward.ListenRewardHelper;
import core.reader.ad.InsertAdProvider;

import java.util.HashSet;
import java.util.Set;

/**
 * Enters each ad network's loaders into AdSdkRegistry, under the network name the server's ad
 * config names as a source's cp (the name the network's ads report). Runs once at start, after
 * AdManager.init.
 */
public final class AdNetworks {

    /** The providers whose SDK was started (before their first load). */
    private static final Set<AdProviderBase> started = new HashSet<>();

    private AdNetworks() {
    }

    /**
     * Registers the provider's native load under network, starting the provider's SDK with the
     * source's app key before its first load.
     */
    private static void registerNativeProvider(AdSdkRegistry registry, String network, AdProviderBase provider) {
        registry.registerNativeLoader(network, (context, slot, listener) -> {
            start(provider, context, slot);
            provider.loadNative(context, slot, listener);
        });
    }

    /**
     * Registers the provider's splash, native, reward and interaction loads under network, each
     * starting the provider's SDK with the source's app key before its first load.
     */
    private static void registerProviderLoads(AdSdkRegistry registry, String network, AdProviderBase provider) {
        registerNativeProvider(registry, network, provider);
        registry.registerSplashLoader(network, (context, slot, control) -> {
            start(provider, context, slot);
            provider.loadSplash(context, slot, control);
        });
        registry.registerRewardLoader(network, (context, slot, holder) -> {
            start(provider, context, slot);
            provider.loadRewardVideo(context, slot, holder);
        });
        registry.registerInteractionLoader(network, (context, slot, callback) -> {
            start(provider, context, slot);
            provider.loadInteraction(context, slot, callback);
        });
    }

    /** Starts the provider's SDK with the source's app key, once, before its first load. */
    private static void start(AdProviderBase provider, Context context, AdSlot2 slot) {
        if (started.add(provider)) {
            provider.init((Application) context.getApplicationContext(), context, slot.config.content.appKey, null, false);
        }
    }

    /**
     * Hands a Pangle code id the config gives a custom network to the GroMore mediation, which runs
     * the DM adapter (adapter) for it with client bidding (1).
     */
    private static void setCustomAdn(AdSlot2 slot, Class<?> adapter) {
        if (!TextUtils.isEmpty(slot.config.content.customAdn)) {
            TTAdSdk.setCustomAdn(slot.config.content.placeId, new MediationCustomServiceConfig(
                    adapter.getName(), slot.config.content.customAdn, 1));
        }
    }

    /** Runs a Kuaishou load; a code id that is not a number (the loaders throw) fails like any failed load. */
    private static void ksLoad(Runnable load, AdObject2 listener, AdSlot2 slot) {
        try {
            load.run();
        } catch (NumberFormatException e) {
            listener.onLoadFailed(0, "code id not a number", slot);
        }
    }

    /** The reward video site, where the listen-time unlock's videos come from. */
    public static final int REWARD_VIDEO_SITE = 11;

    public static void register(AdSdkRegistry registry) {
        // JD renders its own splash view, so it has no view factory.
        registry.registerSplashLoader("jdsdk", (context, slot, control) -> new JdSplashLoader().load(context, slot, null, control));
        registry.registerSplashLoader("oppo", (context, slot, control) -> new SplashLoader().load(context, slot, null, control));
        registry.registerSplashLoader("ruhai", (context, slot, control) -> new SpreadLoader().loadAd(context, slot, null, control));
        registry.registerSplashLoader("qtt", (context, slot, control) -> new QumengSplashLoader().loadSplash(slot, null, control));
        registry.registerSplashLoader("maplehaze", (context, slot, control) -> new app.splash.SplashAdLoader().loadSplash(context, slot, null, control));
        registry.registerSplashLoader("ruishisdk", (context, slot, control) -> new app.ad.splash5.SplashAdLoader().loadSplashAd(slot, null, control));
        registry.registerSplashLoader("fanweisdk", (context, slot, control) -> new app.ad.splash4.SplashAdLoader().loadSplashAd2(context, slot, null, control));
        registry.registerSplashLoader("domob", (context, slot, control) -> new app.ad.splash3.SplashLoader().loadAd(context, slot, null, control));
        registry.registerSplashLoader("toutiao", (context, slot, control) -> {
            setCustomAdn(slot, GMSplashAd.class);
            new g.b0.a.j.v.v.splash.SplashLoader().loadSplash(context, slot, null, control);
        });
        // Tanx loads its splash, reward and native ads through its provider.
        TanxAdController tanx = new TanxAdController();
        registry.registerSplashLoader("tanxsdk", (context, slot, control) -> {
            start(tanx, context, slot);
            tanx.loadSplash(context, slot, control);
        });
        registry.registerSplashLoader("SHBZ", (context, slot, control) -> new SplashAdLoader().loadSplashAd(context, slot, null, control));
        // Reward videos: each load gets its own loader, as the loaders keep the ad they built.
        ListenRewardHelper.setRewardVideoShower((activity, listener) -> AdEngine.getInstance().showReward(activity, REWARD_VIDEO_SITE, listener));
        registry.registerRewardLoader("oppo", (context, slot, holder) -> new ad.oppo.rewardvideo.RewardVideoLoader().load(context, slot, holder));
        registry.registerRewardLoader("ruhai", (context, slot, holder) -> new ad.reward.RewardLoader().loadAd(context, slot, holder));
        registry.registerRewardLoader("ruishisdk", (context, slot, holder) -> new app.ad.reward.RewardVideoLoader().loadRewardAd((Activity) context, slot, holder));
        registry.registerRewardLoader("domob", (context, slot, holder) -> new app.ad.rewardvideo.RewardVideoLoader().loadAd(context, slot, holder));
        registry.registerRewardLoader("fanweisdk", (context, slot, holder) -> new app.ad.rewardvideo2.RewardVideoAdLoader().loadRewardVideoAd2(context, slot, holder));
        registry.registerRewardLoader("sigmobsdk", (context, slot, holder) -> {
            // The Sigmob SDK shows its videos over the page in front, which it follows from here on.
            com.sigmob.windad.WindAds.sharedAds().init(context);
            new app.sigmob.reward.RewardVideoAdLoader().loadAd(slot, holder);
        });
        registry.registerRewardLoader("toutiao", (context, slot, holder) -> {
            setCustomAdn(slot, GMRewardVideoAd.class);
            new g.b0.a.j.v.v.reward.RewardVideoLoader().loadRewardVideo(context, slot, holder);
        });
        registry.registerRewardLoader("hcsdk", (context, slot, holder) -> new app.ad.huichuan.rewardvideo.RewardVideoAdLoader().loadAd(context, slot, holder));
        registry.registerRewardLoader("tanxsdk", (context, slot, holder) -> {
            start(tanx, context, slot);
            tanx.loadRewardVideo(context, slot, holder);
        });
        registry.registerRewardLoader("maplehaze", (context, slot, holder) -> new app.ad.maplehaze.reward.MaplehazeRewardLoader().loadRewardVideo(context, slot, holder));
        // Interstitial (insert) loaders; they show over the activity the load was given.
        // The popup pools load the sites' sources through the interstitial loaders.
        registry.registerProvider(new InsertAdProvider());
        registry.registerInteractionLoader("guangdiantong", (context, slot, callback) -> new GdtInterstitialLoader().load(context, slot, callback));
        // GDT has no native ads: its banner (styles 3 and 4) and express template ads show at the
        // native sites through their own views.
        registry.registerTemplateLoader("guangdiantong", (context, slot, control) -> {
            if (slot.config.content.style == 3 || slot.config.content.style == 4) {
                new app.ad.gdt.banner.GdtBannerLoader().load(context, slot, control);
            } else {
                new app.ad.gdt.express.GdtExpressLoader().load(context, slot, null, control);
            }
        });
        registry.registerInteractionLoader("fanweisdk", (context, slot, callback) -> new app.ad.interaction.InteractionAdLoader().loadInteractionAd(context, slot, callback));
        registry.registerInteractionLoader("ruhai", (context, slot, callback) -> new ad.interstitial.InterstitialLoader().loadAd(context, slot, callback));
        registry.registerInteractionLoader("ruishisdk", (context, slot, callback) -> new ad.interstitial2.InterstitialAdLoader().loadInterstitialAd((Activity) context, slot, callback));
        registry.registerInteractionLoader("sigmobsdk", (context, slot, callback) -> {
            com.sigmob.windad.WindAds.sharedAds().init(context);
            new app.sigmob.interstitial.InterstitialAdLoader().loadAd(slot, callback);
        });
        registry.registerInteractionLoader("domob", (context, slot, callback) -> new app.ad.partner.domob.interstitial.DomobInterstitialLoader().load(context, slot, callback));
        registry.registerInteractionLoader("toutiao", (context, slot, callback) -> {
            setCustomAdn(slot, GMInteractionAd.class);
            new g.b0.a.j.v.v.interstitial.InterstitialLoader().load(context, slot, callback);
        });
        // The API ad sources (ad servers asked over HTTP) load through ApiManager under their channel.
        ApiManager api = AdManager.getApiManager();
        api.register(AdChannel.SELF_CHANNEL, new AdInfoProvider(AdChannel.SELF_CHANNEL));
        registry.registerSplashLoader(AdChannel.SELF_CHANNEL, api::loadSplash);
        api.register(AdChannel.LX_CHANNEL, new ZuiAdLoader(AdChannel.LX_CHANNEL));
        api.register(AdChannel.HUAWEI_CHANNEL, new HuaweiAdSource(AdChannel.HUAWEI_CHANNEL));
        registry.registerSplashLoader(AdChannel.HUAWEI_CHANNEL, api::loadSplash);
        api.register(AdChannel.JIXIN_CHANNEL, new JixinAdSource(AdChannel.JIXIN_CHANNEL));
        registry.registerSplashLoader(AdChannel.JIXIN_CHANNEL, api::loadSplash);
        api.register(AdChannel.KDXF_CHANNEL, new RemoteAdLoader(AdChannel.KDXF_CHANNEL));
        registry.registerSplashLoader(AdChannel.KDXF_CHANNEL, api::loadSplash);
        api.register(AdChannel.BX_CHANNEL, new BXAdSource(AdChannel.BX_CHANNEL));
        registry.registerSplashLoader(AdChannel.BX_CHANNEL, api::loadSplash);
        api.register("xwuad", new XwAdLoader("xwuad"));
        registry.registerSplashLoader("xwuad", api::loadSplash);
        api.register(AdChannel.API_360_CHANNEL, new S360Provider(AdChannel.API_360_CHANNEL));
        registry.registerSplashLoader(AdChannel.API_360_CHANNEL, api::loadSplash);
        // Native (feed) loaders of the main screen's sites, each with its network's view factory.
        registerNativeProvider(registry, "SHBZ", new BeiZiAdProvider());
        registerProviderLoads(registry, "baidu", new BaiduAdProvider());
        // The app asks for the Kuaishou SDK; its provider starts it before each load of an enabled
        // source. A source's showType 2 asks for its full-screen interstitial.
        AppContext.getSdkState().setKsRequested(true);
        KsAdProvider ks = new KsAdProvider();
        registry.registerNativeLoader("kuaishou", (context, slot, listener) -> ksLoad(() -> ks.loadNative(context, slot, listener), listener, slot));
        registry.registerSplashLoader("kuaishou", (context, slot, control) -> ksLoad(() -> ks.loadSplash(context, slot, control), control, slot));
        registry.registerRewardLoader("kuaishou", (context, slot, holder) -> ksLoad(() -> ks.loadRewardVideo(context, slot, holder), holder, slot));
        registry.registerInteractionLoader("kuaishou", (context, slot, callback) -> ksLoad(() -> {
            if (slot.config.content.showType == 2) {
                ks.loadInterstitial(context, slot, callback);
            } else {
                ks.loadInteraction(context, slot, callback);
            }
        }, callback, slot));
        registerNativeProvider(registry, "tanxsdk", tanx);
        registerNativeProvider(registry, "domob", new DomobAdProvider());
        registerNativeProvider(registry, "maplehaze", new MaplehazeAdapter());
        registry.registerNativeLoader("oppo", (context, slot, listener) -> new ad.oppo.feed.OppoFeedLoader().loadFeed(context, slot, new ad.oppo.feed.OppoAdFactory(), listener));
        // The evvitra feed ads are self-rendered from their material: the banners in the network's
        // mix banners, the other formats in the shared native views the BeiZi factory builds.
        app.ad.beizi.BeiZiAdFactory feedFactory = new app.ad.beizi.BeiZiAdFactory();
        // The UC (Huichuan) network has no view factory of its own: its ads show in the same views.
        registry.registerNativeLoader("hcsdk", (context, slot, listener) -> new app.ad.huichuan.nativead.NativeAdLoader().loadAd(context, slot, feedFactory, listener));
        ad.feed.FeedAdFactory evvitraFactory = new ad.feed.FeedAdFactory();
        registry.registerNativeLoader("ruishisdk", (context, slot, listener) -> new ad.feed.FeedAdLoader().loadFeedAd(slot, evvitraFactory, listener));
        // The yyvir inserts load through the adapter's YyvirLoader; each loaded result is wrapped
        // by the adapter in its ad object, which shows itself over the page once a site binds it.
        YyvirAdapter yyvir = new YyvirAdapter();
        registry.registerNativeLoader(AdChannels.YYXXQ, (context, slot, listener) -> {
            start(yyvir, context, slot);
            yyvir.loadRewardVideo(context, slot, new RewardVideoHolder() {
                @Override
                public void setRewardObj(RewardAdInterface rewardObj) {
                    onAdLoaded(rewardObj);
                }

                @Override
                public void onAdLoaded(AdResponse ad) {
                    listener.onAdLoaded(ad instanceof AdLoadResult ? yyvir.createAd((AdLoadResult) ad) : ad);
                }

                @Override
                public void onLoadFailed(int code, String msg, AdSlot2 failed) {
                    listener.onLoadFailed(code, msg, failed);
                }

                @Override
                public void reportError(int code, String msg, AdSlot2 failed) {
                    listener.reportError(code, msg, failed);
                }
            });
        });
        // The API sources' list ads load through ApiManager's loader of their channel and show in
        // the same shared native views.
        for (String channel : new String[]{AdChannel.SELF_CHANNEL, AdChannel.LX_CHANNEL, AdChannel.HUAWEI_CHANNEL,
                AdChannel.JIXIN_CHANNEL, AdChannel.KDXF_CHANNEL, AdChannel.BX_CHANNEL, "xwuad", AdChannel.API_360_CHANNEL}) {
            registry.registerNativeLoader(channel, (context, slot, listener) -> new ad.nativeload.NativeAdLoader().loadNativeAd(context, slot, feedFactory, listener));
        }
    }
}
