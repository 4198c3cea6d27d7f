package app.core.ad.base.loader.pool;

import android.content.Context;

import com.evveza.common.YYLog;

import app.ad.core.AppContext;
import app.core.ad.base.AdLoader;
import app.core.ad.base.content.AdContent;
import app.core.ad.base.error.AdErrors;
import app.core.ad.base.express.ExpressConfig;
import app.core.ad.base.loader.InteractionAdLoader;
import app.core.ad.base.loader.SimpleAdLoadListener;
import app.core.ad.base.loader.SiteLoadEntry;
import app.core.ad.base.loader.adapter.LayeredRequestAdapter;
import app.core.ad.base.loader.adapter.RequestAdapter;
import app.core.ad.base.request.LoadConfig;
import app.core.ad.base.response.callback.AdLoadCallback;
import app.core.ad.base.response.callback.LoadedAd;
import app.core.ad.base.response.nativead.feed.NativeAdResponse;
import app.core.ad.base.slot.AdSlot;
import app.reader.ad.core.config.AdSdkRegistry;
import core.reader.ad.AdConfigSync;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The pool engine. A site asks with load: it waits as an entry. A walk loads the pool's site
 * sources (AdConfigSync) level by level, lowest first (getLayerContents hands out one level per
 * call) through the loader registered for each source's network; each slot's answer goes to
 * onAdLoaded or onAdError, and when every slot of the round answered, onRoundEnd decides. Ads
 * without a bid go to the common (primary) pool, bidding ones to the bidding (secondary) pool.
 */
public abstract class BaseAdPool<T extends NativeAdResponse> {
    private static final Map<String, AdLoader> LOADERS = new HashMap<>();

    protected Context context;
    protected RequestAdapter adapter;
    /**
     * The pool's served settings.
     */
    protected PoolSettings adConfig = new PoolSettings();
    /**
     * 75 for the hovering popup, 80 for the page insert.
     */
    public int pageType;
    public int siteId;
    protected LoadRound currentSlot;
    public final List<T> primaryPool = new ArrayList<>();
    public final List<T> secondaryPool = new ArrayList<>();
    /**
     * A round keeps loading until the pool holds poolLowerLimit shared ads; above poolUpperLimit
     * the pool is trimmed.
     */
    public int poolLowerLimit = 1;
    public int poolUpperLimit = 3;

    private final TreeMap<Integer, SiteLoadEntry<T>> entries = new TreeMap<>();
    private int nextKey;
    private final Set<String> pending = new HashSet<>();
    private List<List<AdContent>> levels;
    private int levelIndex;
    private boolean requesting;
    private T topAd;

    public static class PoolSettings {
        public PoolConfig config = new PoolConfig();
    }

    public static class PoolConfig {
        public String name = "";
        public boolean optimizeEnabled;
    }

    /**
     * The config of the round being loaded.
     */
    public static class LoadRound {
        public final LoadConfig config;

        public LoadRound(LoadConfig config) {
            this.config = config;
        }
    }

    public static synchronized void registerLoader(String cp, AdLoader loader) {
        LOADERS.put(cp, loader);
    }

    public abstract void onAdLoaded(List<T> responses);

    public abstract void onAdError(int code, String message, AdSlot slot);

    public abstract int getSiteAdLimit(int siteId);

    public abstract int getLoadedCount();

    public void init(Context context, boolean init) {
        this.context = context;
    }

    public void setAdapter(RequestAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The site waits for an ad. A priority request is matched at once when the pool holds an ad;
     * otherwise a walk starts unless one runs.
     */
    public void load(Context context, LoadConfig config, boolean preload, SimpleAdLoadListener<T> listener) {
        this.context = context;
        entries.put(nextKey++, new SiteLoadEntry<>(config, preload, listener));
        if (config.isPriority() && getSharedAdCount() > 0) {
            onAdRequestPriority();
            return;
        }
        if (!requesting && pending.isEmpty()) {
            levels = null;
            loadAd(context, config);
        }
    }

    /**
     * Starts the round's loads: the subclass builds and dispatches the slots after this.
     */
    public void loadAd(Context context, LoadConfig config) {
        this.context = context;
        currentSlot = new LoadRound(config);
        requesting = true;
    }

    /**
     * One level of the site's sources per call, lowest level first; empty once the walk is done.
     */
    public List<AdContent> getLayerContents(int siteId) {
        if (levels == null) {
            TreeMap<Integer, List<AdContent>> byLevel = new TreeMap<>();
            for (AdContent content : AdConfigSync.getSources(siteId)) {
                List<AdContent> level = byLevel.get(content.level);
                if (level == null) {
                    level = new ArrayList<>();
                    byLevel.put(content.level, level);
                }
                level.add(content);
            }
            levels = new ArrayList<>(byLevel.values());
            levelIndex = 0;
        }
        if (levelIndex >= levels.size()) {
            return new ArrayList<>();
        }
        return levels.get(levelIndex++);
    }

    /**
     * True once the walk has no level left.
     */
    public boolean isRoundFinished() {
        return levels != null && levelIndex >= levels.size();
    }

    /**
     * True when no site waits for an ad, so the pool only fills itself.
     */
    public boolean hasNextStage() {
        return findPriorityEntry(false) == null;
    }

    public String getRequestMode() {
        return adapter instanceof LayeredRequestAdapter ? "layered" : "parallel";
    }

    /**
     * The loader registered for the source's network, else one over the network's interstitial
     * loader (AdSdkRegistry); null when the network has neither.
     */
    public AdLoader getLoader(AdSlot slot) {
        synchronized (BaseAdPool.class) {
            AdLoader loader = LOADERS.get(slot.adContent.cp);
            if (loader != null) {
                return loader;
            }
        }
        AdSdkRegistry.InteractionLoader interaction = AdSdkRegistry.getInstance().getInteractionLoader(slot.adContent.cp);
        return interaction == null ? null : new InteractionAdLoader(interaction);
    }

    public AdSlot.Builder createSlotBuilder(AdContent content, LoadConfig config, int adType, int width, int height, ExpressConfig expressConfig) {
        return new AdSlot.Builder().setAdContent(content).setSiteId(config.siteId).setRequestAdType(adType)
                .setSize(width, height).setExpressConfig(expressConfig);
    }

    public synchronized void registerRequest(String requestId) {
        pending.add(requestId);
    }

    /**
     * The round ends on the main thread once its last slot answered.
     */
    public void onSlotFinished(String requestId) {
        boolean last;
        synchronized (this) {
            last = pending.remove(requestId) && pending.isEmpty();
        }
        if (last) {
            onRoundEnd();
        }
    }

    /**
     * Express (10) and draw (15) slots load like any other slot.
     */
    public void loadType10Slot(AdSlot slot) {
        loadDefaultSlot(slot);
    }

    public void loadType15Slot(AdSlot slot) {
        loadDefaultSlot(slot);
    }

    public void loadType12Slot(AdSlot slot) {
        loadDefaultSlot(slot);
    }

    /**
     * With no loader for the source's network, the slot fails with 20005.
     */
    @SuppressWarnings("unchecked")
    public void loadDefaultSlot(AdSlot slot) {
        AdLoader loader = getLoader(slot);
        if (loader == null) {
            onAdError(AdLoaderMissing.CODE, AdLoaderMissing.MSG, slot);
            onSlotFinished(slot.requestId);
            return;
        }
        loader.load(context, slot, new AdLoadCallback() {
            @Override
            public void onSuccess(LoadedAd response) {
                List<T> list = new ArrayList<>();
                list.add((T) AppContext.getInstance().getResponseFactory().wrap(response));
                onAdLoaded(list);
                onSlotFinished(slot.requestId);
            }

            @Override
            public void onError(int code, String message, AdSlot failed) {
                onAdError(code, message, failed);
                onSlotFinished(slot.requestId);
            }
        });
    }

    private static final class AdLoaderMissing {
        static final int CODE = 20005;
        static final String MSG = "no loader for the network";
    }

    public void onRoundEnd() {
        synchronized (this) {
            pending.clear();
        }
    }

    public void finishLoadRound() {
        requesting = false;
    }

    /**
     * Ends the request: the waiting sites are told the pool has no ad (20005), slots registered
     * but not sent are forgotten and the walk starts over next time.
     */
    public void finishRequest() {
        requesting = false;
        levels = null;
        synchronized (this) {
            pending.clear();
        }
        for (SiteLoadEntry<T> entry : new ArrayList<>(entries.values())) {
            if (!entry.preloaded && !entry.matched) {
                entry.listener.onError(20005, AdErrors.POOL_EMPTY);
            }
        }
        entries.clear();
    }

    /**
     * Sites answered (matched or told there was none) leave; a new walk starts for those still
     * waiting.
     */
    public void requestNextRound(Context context) {
        entries.values().removeIf(entry -> entry.matched || entry.answered || entry.preloaded);
        levels = null;
        Map.Entry<Integer, SiteLoadEntry<T>> next = findPriorityEntry(false);
        if (next != null && currentSlot != null) {
            loadAd(context, currentSlot.config);
        }
    }

    /**
     * Before a site is matched now, ads no longer valid leave the pool.
     */
    public void onAdRequestPriority() {
        List<T> all = new ArrayList<>(primaryPool);
        all.addAll(secondaryPool);
        sortByPriority(all);
        handleBestAd(pickBest(all));
    }

    public void onConfigLoadFailed(int code, String message) {
        for (SiteLoadEntry<T> entry : new ArrayList<>(entries.values())) {
            if (!entry.preloaded && !entry.matched) {
                entry.listener.onError(code, message);
            }
        }
        entries.clear();
    }

    /**
     * Empties the pool and forgets the waiting sites and the walk.
     */
    public void onReset() {
        for (T ad : new ArrayList<>(primaryPool)) {
            dispatchAd(ad);
        }
        for (T ad : new ArrayList<>(secondaryPool)) {
            dispatchAd(ad);
        }
        entries.clear();
        synchronized (this) {
            pending.clear();
        }
        levels = null;
        requesting = false;
    }

    /**
     * The first waiting site (neither preloading nor matched): the oldest when oldestFirst, else
     * the newest.
     */
    public Map.Entry<Integer, SiteLoadEntry<T>> findPriorityEntry(boolean oldestFirst) {
        List<Map.Entry<Integer, SiteLoadEntry<T>>> list = new ArrayList<>(entries.entrySet());
        if (!oldestFirst) {
            Collections.reverse(list);
        }
        for (Map.Entry<Integer, SiteLoadEntry<T>> entry : list) {
            if (!entry.getValue().preloaded && !entry.getValue().matched && !entry.getValue().answered) {
                return entry;
            }
        }
        return null;
    }

    public void setRequestingFlag(boolean requesting) {
        this.requesting = requesting;
    }

    public boolean shouldAddToPool(T response) {
        return true;
    }

    public void insertIntoPool(T ad) {
        primaryPool.add(ad);
    }

    public void addAdToPool(T ad) {
        secondaryPool.add(ad);
    }

    public int getCommonPoolSize() {
        return primaryPool.size();
    }

    public int getBiddingPoolSize() {
        return secondaryPool.size();
    }

    /**
     * The pooled ads still valid, which any site may take.
     */
    public int getSharedAdCount() {
        int count = 0;
        for (T ad : primaryPool) {
            count += ad.isValid() ? 1 : 0;
        }
        for (T ad : secondaryPool) {
            count += ad.isValid() ? 1 : 0;
        }
        return count;
    }

    /**
     * Highest sort price first; equal prices keep the earlier loaded first.
     */
    public void sortByPriority(List<T> ads) {
        Collections.sort(ads, (a, b) -> {
            int byPrice = Integer.compare(b.getAdInfo().getSortPrice(), a.getAdInfo().getSortPrice());
            return byPrice != 0 ? byPrice : Long.compare(a.getAdInfo().getLoadTime(), b.getAdInfo().getLoadTime());
        });
    }

    public void sortByEcpm(List<T> ads) {
        Collections.sort(ads, (a, b) -> Integer.compare(b.getAdInfo().getEcpm(), a.getAdInfo().getEcpm()));
    }

    /**
     * The first valid ad of a sorted list, or null.
     */
    public T pickBest(List<T> ads) {
        for (T ad : ads) {
            if (ad.isValid()) {
                return ad;
            }
        }
        return null;
    }

    /**
     * Every pooled ad no longer valid expires against the best one.
     */
    public void handleBestAd(T best) {
        List<T> all = new ArrayList<>(primaryPool);
        all.addAll(secondaryPool);
        for (T ad : all) {
            if (!ad.isValid()) {
                onAdExpired(ad, best);
            }
        }
    }

    public void notifyBestAd(T best) {
        topAd = best;
    }

    public T getTopAd() {
        return topAd;
    }

    /**
     * An expired ad leaves the pool and is destroyed.
     */
    public void onAdExpired(T ad, T optimalAd) {
        dispatchAd(ad);
    }

    public void unbindAdFromCache(T ad) {
        primaryPool.remove(ad);
        secondaryPool.remove(ad);
    }

    public void refreshAdInPool(T ad) {
        if (topAd == ad) {
            topAd = null;
        }
    }

    /**
     * Takes the ad out of the pool for good: removed and destroyed. Null is ignored.
     */
    public void dispatchAd(T ad) {
        if (ad == null) {
            return;
        }
        unbindAdFromCache(ad);
        refreshAdInPool(ad);
        ad.destroy();
    }

    public void logPoolCount(String tag) {
        YYLog.logW(tag, "common: " + getCommonPoolSize() + " bidding: " + getBiddingPoolSize());
    }

    public void logPoolDetail(String tag) {
        List<T> all = new ArrayList<>(primaryPool);
        all.addAll(secondaryPool);
        for (T ad : all) {
            YYLog.logW(tag, ad.getAdInfo().getCp() + " " + ad.getAdInfo().getRealCodeSlot() + " " + ad.getAdInfo().getSortPrice());
        }
    }
}
