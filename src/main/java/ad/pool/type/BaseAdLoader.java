package ad.pool.type;

import android.content.Context;

import com.evveza.common.YYHandler;

import ad.config.AdConfig;
import app.ad.core.base.info.AdResponse;
import app.core.ad.base.content.AdContent;
import app.core.ad.base.error.AdErrors;
import app.core.ad.base.obj.interaction.InteractionLoadCallback;
import app.core.ad.base.obj.interaction.InterstitialAdBase;
import app.core.ad.base.pool.PoolEntry;
import app.core.ad.base.slot.AdSlot2;
import app.reader.ad.core.config.AdPool;
import app.reader.ad.core.config.AdSdkRegistry;
import app.reader.ad.core.load.listener.PoolLoadListener;
import app.sdk.manager.AdRequest;
import core.reader.ad.AdConfigSync;
import core.reader.ad.LevelWalk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * A pool that loads its site's configured sources (AdConfigSync) level by level, lowest level
 * first, through each network's interstitial loader (AdSdkRegistry). Each load waits as an entry;
 * a run starts when none is in flight. A level's slots load together; once all have answered,
 * onRequestNext decides (the subclass hands the pool's best ad to the waiting entry or asks the
 * next level). When no level is left and the pool stayed empty, the waiting entries get 20005.
 */
public abstract class BaseAdLoader<R extends AdResponse> extends AdPool<R> {
    public static final int POOL_EMPTY = 20005;
    public static final int DEFAULT_TIMEOUT = 3000;

    /**
     * The pool's ads; the same list AdPool counts.
     */
    protected final List<R> pool = ads;
    /**
     * The context of the run's load: the activity the ads are to show over.
     */
    protected Context context;
    /**
     * The site whose sources are loaded (the pool's site).
     */
    protected int placeId;
    /**
     * The entry the current run loads for, and the run's state (its timeout).
     */
    protected PoolEntry<R> poolEntry;
    protected PoolEntry<R> loadRequest;
    protected LoadAdapter adapter;

    private final TreeMap<Integer, PoolEntry<R>> entries = new TreeMap<>();
    private int nextKey;
    private List<List<AdContent>> levels = new ArrayList<>();
    private int levelIndex;
    private int pending;

    public abstract void addAd(List<R> ads);

    public abstract int getCachedCount();

    public abstract int getPoolSize(int type);

    public abstract void onAdError(int code, String message, AdSlot2 slot);

    /**
     * Waits as an entry for the answer; a show request is answered at once from the pool when it
     * holds an ad and no run is in flight.
     */
    @Override
    public void load(Context context, AdRequest request, boolean preload, PoolLoadListener<R> listener) {
        PoolEntry<R> entry = new PoolEntry<>(listener, request, preload);
        synchronized (this) {
            entries.put(nextKey++, entry);
        }
        this.context = context;
        if (loading) {
            return;
        }
        removeInvalid();
        if (!preload && !pool.isEmpty()) {
            poolEntry = entry;
            onRequestNext();
            return;
        }
        poolEntry = entry;
        loadRequest = entry;
        startLoad(context);
    }

    /**
     * Starts a run for poolEntry: the site's levels from the first; without any source the
     * waiting entries get onLoadFailed.
     */
    public void startLoad(Context context) {
        loading = true;
        placeId = siteId;
        adapter = new LoadAdapter();
        levels = new ArrayList<>();
        levelIndex = 0;
        pending = 0;
        TreeMap<Integer, List<AdContent>> byLevel = new TreeMap<>();
        for (AdContent source : AdConfigSync.getSources(siteId)) {
            List<AdContent> level = byLevel.get(source.level);
            if (level == null) {
                level = new ArrayList<>();
                byLevel.put(source.level, level);
            }
            level.add(source);
        }
        levels.addAll(byLevel.values());
        if (levels.isEmpty()) {
            onLoadFailed(POOL_EMPTY, "no ad config for site " + siteId);
            return;
        }
        loadAds(context, poolEntry.adRequest);
    }

    /**
     * Subclasses build and register the level's slots after this, then load each.
     */
    public void loadAds(Context context, AdRequest request) {
        loading = true;
    }

    /**
     * The next level's sources, once each; empty when none is left. When nothing is loading
     * then, the run ends with 20005 for the waiting entries.
     */
    public List<AdConfig> getConfigs(int placeId) {
        List<AdConfig> configs = new ArrayList<>();
        if (levelIndex >= levels.size()) {
            YYHandler.getInstance().weakHandler.post(() -> {
                if (pending == 0 && pool.isEmpty()) {
                    endRun(POOL_EMPTY, AdErrors.POOL_EMPTY);
                }
            });
            return configs;
        }
        for (AdContent source : levels.get(levelIndex++)) {
            configs.add(new AdConfig(source));
        }
        return configs;
    }

    public SlotBuilder buildSlot(AdConfig config, AdRequest request, int site, int width, int height, String extra) {
        AdSlot2 slot = new AdSlot2();
        slot.siteId = site;
        slot.requestId = UUID.randomUUID().toString();
        slot.width = request.width > 0 ? request.width : width;
        slot.height = request.height > 0 ? request.height : height;
        slot.config = config;
        slot.extra = extra;
        return new SlotBuilder(slot);
    }

    /**
     * Counts the slot as one answer the level waits for.
     */
    public synchronized void registerSlot(AdSlot2 slot) {
        pending++;
    }

    /**
     * Loads the slot through its network's interstitial loader; a network without one answers as
     * an error.
     */
    public void loadSlot(AdSlot2 slot) {
        AdSdkRegistry.InteractionLoader loader = AdSdkRegistry.getInstance().getInteractionLoader(slot.config.content.cp);
        if (loader == null) {
            onSlotError(-1, "no interstitial loader for " + slot.config.content.cp, slot);
            return;
        }
        loader.loadInteraction(context, slot, new InteractionLoadCallback() {
            private boolean answered;

            @Override
            public void onAdLoaded(app.ad.core.base.info.AdResponse ad) {
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onAdReady(InterstitialAdBase<?> ad) {
                if (answered) {
                    return;
                }
                answered = true;
                ad.handleRender();
                List<R> list = new ArrayList<>();
                list.add((R) ad);
                synchronized (BaseAdLoader.this) {
                    addAd(list);
                }
                onSlotDone();
            }

            @Override
            public void onLoadFailed(int code, String msg, AdSlot2 failed) {
                if (answered) {
                    return;
                }
                answered = true;
                onSlotError(code, msg, slot);
            }

            @Override
            public void reportError(int code, String msg, AdSlot2 failed) {
            }
        });
    }

    private void onSlotError(int code, String msg, AdSlot2 slot) {
        onAdError(code, msg, slot);
        onSlotDone();
    }

    /**
     * One slot answered; the last one of the level lets onRequestNext decide.
     */
    private void onSlotDone() {
        synchronized (this) {
            pending--;
            if (pending > 0) {
                return;
            }
        }
        onRequestNext();
    }

    /**
     * The level is done (or its wait timed out): the run ends when it has no request left, and
     * preload entries learn how many ads the pool holds.
     */
    public void onRequestNext() {
        if (hasRequestsLeft()) {
            return;
        }
        loading = false;
        List<PoolEntry<R>> preloads = new ArrayList<>();
        synchronized (this) {
            Iterator<PoolEntry<R>> it = entries.values().iterator();
            while (it.hasNext()) {
                PoolEntry<R> entry = it.next();
                if (entry.preload) {
                    it.remove();
                    preloads.add(entry);
                }
            }
        }
        if (!pool.isEmpty()) {
            for (PoolEntry<R> entry : preloads) {
                entry.adCallback.onAdsCached(pool.size());
            }
        } else {
            synchronized (this) {
                for (PoolEntry<R> entry : preloads) {
                    entries.put(nextKey++, entry);
                }
            }
        }
    }

    /**
     * True while slots of the current level have not answered.
     */
    public synchronized boolean hasRequestsLeft() {
        return pending > 0;
    }

    /**
     * True while the level is still waiting for answers within its time.
     */
    public boolean isBusy() {
        return hasRequestsLeft() && (adapter == null || !adapter.isTimeout());
    }

    /**
     * The longest timeout of the run's first level, 3000 ms for sources without one.
     */
    public int getTimeout() {
        int timeout = 0;
        if (!levels.isEmpty()) {
            for (AdContent source : levels.get(0)) {
                timeout = Math.max(timeout, source.timeout > 0 ? source.timeout : DEFAULT_TIMEOUT);
            }
        }
        return timeout > 0 ? timeout : DEFAULT_TIMEOUT;
    }

    /**
     * The first waiting show request (oldest first), removed when remove; null when none waits.
     */
    public synchronized Map.Entry<Integer, PoolEntry<R>> takeEntry(boolean remove) {
        for (Map.Entry<Integer, PoolEntry<R>> entry : entries.entrySet()) {
            if (entry.getValue().preload) {
                continue;
            }
            Map.Entry<Integer, PoolEntry<R>> found = new java.util.AbstractMap.SimpleEntry<>(entry);
            if (remove) {
                entries.remove(entry.getKey());
            }
            return found;
        }
        return null;
    }

    /**
     * Highest price first: an ad's bid, or its source's served price when it bid none.
     */
    public void sortPool(List<R> ads) {
        Collections.sort(ads, (a, b) -> Integer.compare(LevelWalk.priceOf(b, b.getAdInfo().getAdSlot()),
                LevelWalk.priceOf(a, a.getAdInfo().getAdSlot())));
    }

    /**
     * The best ad of a sorted pool (its first), null when it is empty.
     */
    public R pickBest(List<R> ads) {
        return ads.isEmpty() ? null : ads.get(0);
    }

    /**
     * Keeps only best in the pool; the others are destroyed.
     */
    public void dropOthers(List<R> ads, R best) {
        Iterator<R> it = ads.iterator();
        while (it.hasNext()) {
            R ad = it.next();
            if (ad != best) {
                it.remove();
                discardResponse(ad);
            }
        }
    }

    public void discardResponse(R ad) {
        ad.destroy();
    }

    /**
     * The site's config could not be had: ends the run; the subclass tells the waiting entry.
     */
    public void onLoadFailed(int code, String msg) {
        loading = false;
    }

    public void onInit(Context context, boolean fromBroadcast) {
        this.context = context;
    }

    public void onDestroy() {
        synchronized (this) {
            entries.clear();
            for (R ad : pool) {
                ad.destroy();
            }
            pool.clear();
        }
        loading = false;
    }

    @Override
    public synchronized void removeListener(PoolLoadListener<R> listener) {
        super.removeListener(listener);
        Iterator<PoolEntry<R>> it = entries.values().iterator();
        while (it.hasNext()) {
            PoolEntry<R> entry = it.next();
            if (entry.adCallback == listener) {
                entry.isTimeout = true;
                it.remove();
            }
        }
    }

    private void removeInvalid() {
        synchronized (this) {
            Iterator<R> it = pool.iterator();
            while (it.hasNext()) {
                R ad = it.next();
                if (!ad.isValid()) {
                    it.remove();
                    ad.destroy();
                }
            }
        }
    }

    private void endRun(int code, String msg) {
        loading = false;
        List<PoolEntry<R>> waiting;
        synchronized (this) {
            waiting = new ArrayList<>(entries.values());
            entries.clear();
        }
        for (PoolEntry<R> entry : waiting) {
            entry.adCallback.onAdLoadFailed(code, msg);
        }
    }

    /**
     * Sets the request facts of a slot buildSlot made.
     */
    public static class SlotBuilder {
        private final AdSlot2 slot;

        SlotBuilder(AdSlot2 slot) {
            this.slot = slot;
        }

        public SlotBuilder setOrientation(int orientation) {
            slot.orientation = orientation;
            return this;
        }

        public SlotBuilder setAdCount(int count) {
            slot.adCount = count;
            return this;
        }

        public AdSlot2 build() {
            return slot;
        }
    }
}
