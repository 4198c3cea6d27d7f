package com.evveza.thirdparty.api.partener;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.splash.SplashAdControl;
import app.ad.core.api.base.feed.BaseFeedAdResponse;
import app.ad.request.AdRequestParams;
import app.ad.request.ExtendedAdRequester;
import app.core.ad.base.content.AdContent;
import app.core.ad.base.slot.AdSlot2;
import app.lib.ad.core.listener.launch.LaunchAdListener;

/**
 * The app's link to the HTTP ad servers (the API ad sources): their loaders and bid outcomes. One
 * instance lives in AdManager. Each source is registered at start under the network name (cp) the
 * server's ad config names it by.
 */
public class ApiManager {
    private final Map<String, ExtendedAdRequester> loaders = new HashMap<>();

    /** Makes source the loader of the network cp, in place of any other. */
    public synchronized void register(String cp, ExtendedAdRequester source) {
        loaders.put(cp, source);
    }

    /** The loader of the request's network (its cp), or null when none is registered. */
    public synchronized ExtendedAdRequester getLoader(AdRequestParams params) {
        return loaders.get(params.cp);
    }

    /** True when a loader is registered for the API source (channel) an ad came from. */
    public synchronized boolean isSourceValid(String cp, String source) {
        return loaders.containsKey(source);
    }

    /** True when the network's loader is registered and can ask its server. */
    public synchronized boolean isChannelAvailable(String cp) {
        return loaders.containsKey(cp) && loaders.get(cp).isAvailable();
    }

    /**
     * Loads a splash ad for the slot from the API source its config names, and answers through
     * control: the first ad the server answered, with the slot, or the source's failure.
     */
    public void loadSplash(Context context, AdSlot2 slot, SplashAdControl control) {
        AdContent content = slot.config.content;
        slot.openBrowser = content.openBrowser;
        AdRequestParams params = new AdRequestParams.AdRequestParamsBuilder()
                .setCp(content.cp)
                .setAppId(content.appKey)
                .setPlaceId(content.placeId)
                .setReqCount(1)
                .setWidth(slot.width)
                .setHeight(slot.height)
                .setSiteId(slot.siteId)
                .setYyRequestId(slot.requestId)
                .setOpenBrowser(slot.openBrowser)
                .build();
        ExtendedAdRequester loader = getLoader(params);
        if (loader == null) {
            control.onLoadFailed(-1, "no API source for " + content.cp, slot);
            control.reportError(-1, "no API source for " + content.cp, slot);
            return;
        }
        loader.loadSplash(context, params, new LaunchAdListener() {
            @Override
            public void onError(int code, String message) {
                control.onLoadFailed(code, message, slot);
                control.reportError(code, message, slot);
            }

            @Override
            public void onAdLoaded(List<BaseFeedAdResponse> ads) {
                BaseFeedAdResponse ad = ads.get(0);
                ad.adSlot = slot;
                ad.requestId = slot.requestId;
                ad.configCodeSlot = content.placeId;
                ad.realCodeSlot = content.placeId;
                control.onAdLoaded(ad);
            }
        });
    }
}
