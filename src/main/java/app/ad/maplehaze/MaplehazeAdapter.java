/*
 * Ad provider that starts the SDK and hands each load request to the loader for its format. init
 * wraps initSdk, so any Throwable from SDK setup is printed and reported as an event instead of
 * propagating. Feed and splash loads also pass the factory from getAdFactory, while reward loads
 * use only the slot and the holder. Every load first asks shouldSkipLoad and returns without
 * loading when it answers true.
 */
package app.ad.maplehaze;

import android.app.Application;
import android.content.Context;

import com.maplehaze.adsdk.MaplehazeAdConfig;
import com.maplehaze.adsdk.MaplehazeSDK;

import app.core.ad.channel.base.AdProviderBase;
import ad.splash.SplashAdControl;
import app.ad.core.AppContext;
import app.core.ad.base.render.factory.AdFactory;
import app.ad.info.reward.RewardVideoHolder;
import app.ad.maplehaze.feed.MaplehazeFeedLoader;
import app.ad.maplehaze.reward.MaplehazeRewardLoader;
import app.ad.core.base.info.nativead.NativeAdBatchListener;
import app.core.ad.base.slot.AdSlot2;
import app.splash.SplashAdLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaplehazeAdapter extends AdProviderBase {

    @Override
    public void init(Application application, Context context, String appId, Map<String, String> channelConfig, boolean isDebug) {
        try {
            initSdk(application, appId);
        } catch (Throwable e) {
            e.printStackTrace();
            AppContext.reportEvent("77-1-1", "show", 0, "", new HashMap<>());
        }
    }

    public void initSdk(Application application, String appId) {
        MaplehazeAdConfig adConfig = new MaplehazeAdConfig();
        adConfig.setAppId(appId);
        // The OAID is read from AppContext once, at init time, and is not refreshed later by this
        // class.
        adConfig.setOaid(AppContext.getOaid());
        List<String> appLiat = new ArrayList<>();
        adConfig.setAppList(appLiat);
        // The SDK is initialized with the Application, not with the Context passed to init.
        MaplehazeSDK.getInstance().init(application, adConfig);
    }

    @Override
    public void loadNative(Context context, AdSlot2 adSlot, NativeAdBatchListener listener) {
        if (shouldSkipLoad(context, adSlot, listener)) return;
        // A new loader is made for every request, so no loader state is shared between requests.
        new MaplehazeFeedLoader().loadFeed(context, adSlot, getAdFactory(), listener);
    }

    @Override
    public void loadRewardVideo(Context context, AdSlot2 adSlot, RewardVideoHolder listener) {
        if (shouldSkipLoad(context, adSlot, listener)) return;
        // Reward loads need no factory, because MaplehazeRewardLoader builds its own
        // MaplehazeRewardAd.
        new MaplehazeRewardLoader().loadRewardVideo(context, adSlot, listener);
    }

    @Override
    public void loadSplash(Context context, AdSlot2 adSlot, SplashAdControl listener) {
        if (shouldSkipLoad(context, adSlot, listener)) return;
        // Splash loading goes through the shared SplashAdLoader, and the factory passed here
        // decides which view gets built.
        new SplashAdLoader().loadSplash(context, adSlot, getAdFactory(), listener);
    }

    @Override
    public AdFactory createAdFactory() {
        return new MaplehazeAdFactory();
    }
}
