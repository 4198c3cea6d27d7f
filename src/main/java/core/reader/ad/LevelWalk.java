package core.reader.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evveza.common.YYLog;

import ad.config.AdConfig;
import app.ad.core.base.info.AdObject2;
import app.ad.core.base.info.AdResponse;
import app.ad.core.base.info.common.basic.BaseAd;
import app.core.ad.base.content.AdContent;
import app.core.ad.base.slot.AdSlot2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * One load of a site's ad of one kind (A). The site's sources are asked level by level, lowest
 * level first; the sources of one level load together through their network's loader of the kind
 * (AdSdkRegistry). When all of them have answered, or the level's timeout (its longest source
 * timeout, 3000 ms for a source without one) has passed, the loaded ad with the highest price wins:
 * the price the network bid, or the source's configured price when it bid none; on equal prices the
 * source listed first. With no ad loaded the next level is asked; after the last one the load ends
 * without an ad. The ads that lose, and those that arrive late, are destroyed.
 */
public abstract class LevelWalk<A extends AdResponse> implements AdObject2 {
    /** The wait of a source whose config names no timeout, in ms. */
    static final int DEFAULT_TIMEOUT = 3000;

    private final String tag;
    private final String kind;
    private final Class<A> adClass;
    final Context context;
    final int siteId;
    private final int width;
    private final int height;
    private final List<List<AdContent>> levels = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private int levelIndex = -1;
    /** The current level's slots, in config order, each with its ad once loaded (null before). */
    private final Map<AdSlot2, A> pending = new IdentityHashMap<>();
    private final List<AdSlot2> order = new ArrayList<>();
    /** Every ad a loader has reported, so an ad reported again is not a second ad. */
    private final Set<AdResponse> received = Collections.newSetFromMap(new IdentityHashMap<>());
    private int answered;
    private boolean finished;
    private final Runnable levelTimeout = this::decideLevel;

    LevelWalk(String tag, String kind, Class<A> adClass, Context context, int siteId, List<AdContent> sources, int width, int height) {
        this.tag = tag;
        this.kind = kind;
        this.adClass = adClass;
        this.context = context;
        this.siteId = siteId;
        this.width = width;
        this.height = height;
        TreeMap<Integer, List<AdContent>> byLevel = new TreeMap<>();
        for (AdContent source : sources) {
            List<AdContent> level = byLevel.get(source.level);
            if (level == null) {
                level = new ArrayList<>();
                byLevel.put(source.level, level);
            }
            level.add(source);
        }
        levels.addAll(byLevel.values());
    }

    /** Asks the slot's network for its ad; false when the network has no loader of this kind. */
    abstract boolean load(AdSlot2 slot);

    /** The level's winner, with its slot. */
    abstract void onWin(A ad, AdSlot2 slot);

    /** No level loaded an ad. */
    abstract void onNone();

    /** A second ad for a slot that already has one is destroyed. */
    void onSecondAd(A ad) {
        ad.destroy();
    }

    public void start() {
        nextLevel();
    }

    private void nextLevel() {
        levelIndex++;
        if (levelIndex >= levels.size()) {
            finished = true;
            onNone();
            return;
        }
        pending.clear();
        order.clear();
        answered = 0;
        int timeout = 0;
        for (AdContent source : levels.get(levelIndex)) {
            AdSlot2 slot = new AdSlot2();
            slot.siteId = siteId;
            slot.requestId = UUID.randomUUID().toString();
            slot.width = width;
            slot.height = height;
            slot.config = new AdConfig(source);
            pending.put(slot, null);
            order.add(slot);
            timeout = Math.max(timeout, source.timeout > 0 ? source.timeout : DEFAULT_TIMEOUT);
        }
        handler.postDelayed(levelTimeout, timeout);
        for (AdSlot2 slot : new ArrayList<>(order)) {
            if (!load(slot)) {
                onLoadFailed(-1, "no " + kind + " loader for " + slot.config.content.cp, slot);
            }
        }
    }

    /** The ad's price for the choice: its bid, else its source's configured price (if it has a source). */
    public static int priceOf(AdResponse ad, AdSlot2 slot) {
        return priceOf(ad.getAdInfo().getBidPrice(), slot);
    }

    /** A bid above 0, else the source's configured price (if it has a source). */
    public static int priceOf(int bid, AdSlot2 slot) {
        return bid > 0 || slot == null || slot.config == null ? bid : slot.config.getEcpm();
    }

    private void decideLevel() {
        if (finished) {
            return;
        }
        handler.removeCallbacks(levelTimeout);
        AdSlot2 bestSlot = null;
        int bestPrice = 0;
        for (AdSlot2 slot : order) {
            A ad = pending.get(slot);
            if (ad != null && (bestSlot == null || priceOf(ad, slot) > bestPrice)) {
                bestSlot = slot;
                bestPrice = priceOf(ad, slot);
            }
        }
        A best = bestSlot == null ? null : pending.get(bestSlot);
        for (A ad : pending.values()) {
            if (ad != null && ad != best) {
                ad.destroy();
            }
        }
        // Slots still loading answer into a closed level; their ads are destroyed then.
        pending.clear();
        if (best == null) {
            nextLevel();
            return;
        }
        finished = true;
        YYLog.logD(tag, "site " + siteId + " shows " + best.getAdInfo().getCp() + " at " + bestPrice);
        onWin(best, bestSlot);
    }

    /** Records a slot's ad; an ad that comes late is destroyed. */
    private void answer(AdSlot2 slot, A ad) {
        if (finished || !pending.containsKey(slot)) {
            ad.destroy();
            return;
        }
        if (pending.get(slot) != null) {
            onSecondAd(ad);
            return;
        }
        pending.put(slot, ad);
        answered++;
        if (answered >= order.size()) {
            decideLevel();
        }
    }

    @Override
    public void onAdLoaded(AdResponse ad) {
        if (adClass.isInstance(ad) && ad instanceof BaseAd && received.add(ad)) {
            answer(((BaseAd<?>) ad).adSlot, adClass.cast(ad));
        }
    }

    @Override
    public void onLoadFailed(int code, String msg, AdSlot2 slot) {
        if (!pending.containsKey(slot) || pending.get(slot) != null) {
            return;
        }
        YYLog.logD(tag, "site " + siteId + " source " + slot.config.content.cp + " failed: " + code + " " + msg);
        pending.remove(slot);
        order.remove(slot);
        if (answered >= order.size()) {
            decideLevel();
        }
    }

    @Override
    public void reportError(int code, String msg, AdSlot2 slot) {
        YYLog.logD(tag, kind + " error " + code + " " + msg + " at site " + siteId);
    }
}
