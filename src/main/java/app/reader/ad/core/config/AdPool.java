package app.reader.ad.core.config;

import android.content.Context;

import app.ad.core.base.info.AdResponse;
import app.reader.ad.core.load.listener.PoolLoadListener;
import app.sdk.manager.AdRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The ad pool of one site: a cache of loaded ads, highest bid price first, filled by load. Pools
 * are created and looked up through AdSdkRegistry.
 */
public abstract class AdPool<R extends AdResponse> {
    /**
     * Set by AdSdkRegistry when it creates the pool.
     */
    public int siteId;
    /**
     * The site's reward settings from the server config; null while the site has none, and then
     * the pool counts as disabled.
     */
    public RewardConfig rewardConfig;

    protected final List<R> ads = new ArrayList<>();
    /**
     * True while a request to the ad sources is in flight; a second preload is skipped meanwhile.
     */
    protected boolean loading;
    /**
     * Listeners of the requests in flight. A listener removed from here is not told their result.
     */
    protected final List<PoolLoadListener<R>> waiting = new ArrayList<>();

    /**
     * Loads ads for the request. A preload only fills the pool and answers onAdsCached (or
     * onAdLoadFailed); any other load answers onAdsLoaded with the best ad, taken out of the pool.
     */
    public abstract void load(Context context, AdRequest request, boolean preload, PoolLoadListener<R> listener);

    public synchronized int getCount() {
        return ads.size();
    }

    /**
     * The cached ad with the highest bid price, left in the pool; null when the pool is empty.
     */
    public synchronized R getTopAd() {
        return ads.isEmpty() ? null : ads.get(0);
    }

    /**
     * Clears the loading state, so the next load is not skipped as a duplicate of one in flight.
     * Cached ads stay.
     */
    public synchronized void reset() {
        loading = false;
    }

    public synchronized void removeListener(PoolLoadListener<R> listener) {
        waiting.removeAll(Collections.singleton(listener));
    }

    public boolean isEnabled() {
        return rewardConfig != null;
    }

    public RewardConfig getRewardConfig() {
        return rewardConfig;
    }

    public int getFreeAdTimes() {
        return rewardConfig == null ? 0 : rewardConfig.freeAdTimes;
    }

    /**
     * Adds the valid ads and keeps the pool ordered by bid price, highest first. Returns how many
     * were added.
     */
    protected synchronized int addAds(List<? extends R> loaded) {
        int added = 0;
        if (loaded != null) {
            for (R ad : loaded) {
                if (ad != null && ad.isValid()) {
                    ads.add(ad);
                    added++;
                }
            }
        }
        Collections.sort(ads, new Comparator<R>() {
            @Override
            public int compare(R a, R b) {
                return Integer.compare(b.getAdInfo().getBidPrice(), a.getAdInfo().getBidPrice());
            }
        });
        return added;
    }

    /**
     * Removes and returns the ad with the highest bid price, or null when the pool is empty.
     */
    protected synchronized R takeTopAd() {
        return ads.isEmpty() ? null : ads.remove(0);
    }
}
