package core.reader.ad;

import android.app.Activity;
import android.content.Context;

import app.ad.core.AppContext;
import app.ad.core.base.info.AdResponse;
import app.ad.insert.InsertScreenManager;
import app.core.ad.base.obj.interaction.InterstitialAdBase;
import app.reader.ad.core.config.AdProvider;
import app.reader.ad.core.load.listener.PoolLoadListener;
import app.sdk.manager.AdRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The popup pools' ad source: it loads the request's site from the site's configured sources
 * through an InsertScreenManager of that site, which asks each network's interstitial loader. The
 * ads show over an activity, so a request made with another context loads over the top activity;
 * with none, the load fails.
 */
public class InsertAdProvider implements AdProvider {
    public static final int ERROR_NO_ACTIVITY = 30004;

    private final Map<Integer, InsertScreenManager> loaders = new HashMap<>();

    @Override
    public void loadAds(Context context, AdRequest request, PoolLoadListener<AdResponse> listener) {
        Context host = context instanceof Activity ? context : AppContext.getTopActivity();
        if (host == null) {
            listener.onAdLoadFailed(ERROR_NO_ACTIVITY, "no activity to show ads over");
            return;
        }
        loaderOf(request.siteId).load(host, request, false, new PoolLoadListener<InterstitialAdBase<?>>() {
            @Override
            public void onAdsLoaded(List<InterstitialAdBase<?>> ads) {
                listener.onAdsLoaded(new ArrayList<>(ads));
            }

            @Override
            public void onAdLoadFailed(int code, String msg) {
                listener.onAdLoadFailed(code, msg);
            }
        });
    }

    private synchronized InsertScreenManager loaderOf(int siteId) {
        InsertScreenManager loader = loaders.get(siteId);
        if (loader == null) {
            loader = new InsertScreenManager();
            loader.siteId = siteId;
            loaders.put(siteId, loader);
        }
        return loader;
    }
}
