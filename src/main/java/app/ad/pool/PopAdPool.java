package app.ad.pool;

import android.content.Context;

import com.evveza.common.YYLog;

import app.ad.core.base.info.AdResponse;
import app.reader.ad.core.config.AdPool;
import app.reader.ad.core.config.AdProvider;
import app.reader.ad.core.config.AdSdkRegistry;
import app.reader.ad.core.load.listener.PoolLoadListener;
import app.sdk.manager.AdRequest;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Pool of popup ads. It loads through the providers registered with AdSdkRegistry, asking them
 * one after another until one returns a valid ad; with no provider registered, or when all fail,
 * the listener gets onAdLoadFailed. A show request is answered from the cache when it holds a
 * valid ad.
 */
public class PopAdPool extends AdPool<AdResponse> {
    private static final String TAG = "YYPopAdPool";
    public static final int ERROR_NO_PROVIDER = 30001;
    public static final int ERROR_NO_VALID_AD = 30002;
    public static final int ERROR_LOADING = 30003;

    /**
     * Drops and destroys the ads that are no longer valid, so they do not count as stock.
     */
    public synchronized void removeExpired() {
        Iterator<AdResponse> iterator = ads.iterator();
        while (iterator.hasNext()) {
            AdResponse ad = iterator.next();
            if (!ad.isValid()) {
                iterator.remove();
                ad.destroy();
            }
        }
    }

    @Override
    public void load(Context context, AdRequest request, boolean preload, PoolLoadListener<AdResponse> listener) {
        if (!preload) {
            removeExpired();
            AdResponse cached = takeTopAd();
            if (cached != null) {
                listener.onAdsLoaded(Collections.singletonList(cached));
                return;
            }
        }
        boolean busy;
        synchronized (this) {
            busy = loading;
            if (!busy) {
                loading = true;
                waiting.add(listener);
            }
        }
        if (busy) {
            // One request at a time; a preload simply leaves it to the one in flight.
            if (!preload) {
                listener.onAdLoadFailed(ERROR_LOADING, "pool is loading");
            }
            return;
        }
        List<AdProvider> providers = AdSdkRegistry.getInstance().getProviders();
        requestFrom(providers, 0, context, request, preload, listener, ERROR_NO_PROVIDER, "no ad provider registered");
    }

    private void requestFrom(final List<AdProvider> providers, final int index, final Context context,
                             final AdRequest request, final boolean preload,
                             final PoolLoadListener<AdResponse> listener, int lastCode, String lastMsg) {
        if (index >= providers.size()) {
            if (finish(listener)) {
                YYLog.logD(TAG, "site " + siteId + " 加载失败: " + lastCode + " " + lastMsg);
                listener.onAdLoadFailed(lastCode, lastMsg);
            }
            return;
        }
        providers.get(index).loadAds(context, request, new PoolLoadListener<AdResponse>() {
            @Override
            public void onAdsLoaded(List<AdResponse> loaded) {
                int added = addAds(loaded);
                if (added <= 0) {
                    requestFrom(providers, index + 1, context, request, preload, listener, ERROR_NO_VALID_AD, "no valid ad");
                    return;
                }
                if (!finish(listener)) {
                    return;
                }
                if (preload) {
                    listener.onAdsCached(getCount());
                } else {
                    listener.onAdsLoaded(Collections.singletonList(takeTopAd()));
                }
            }

            @Override
            public void onAdLoadFailed(int code, String msg) {
                requestFrom(providers, index + 1, context, request, preload, listener, code, msg);
            }
        });
    }

    /**
     * Ends the request of this listener; false when the listener was removed meanwhile and must
     * not be told.
     */
    private synchronized boolean finish(PoolLoadListener<AdResponse> listener) {
        loading = false;
        return waiting.remove(listener);
    }
}
