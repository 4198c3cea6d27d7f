package core.reader.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evveza.common.YYLog;

import ad.config.AdConfig;
import ad.splash.SplashAd2;
import ad.splash.SplashAdControl;
import app.ad.core.base.info.AdResponse;
import app.ad.core.base.info.common.basic.BaseAd;
import app.core.ad.base.content.AdContent;
import app.core.ad.base.slot.AdSlot2;
import app.reader.ad.core.config.AdSdkRegistry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * One splash load of a site. The site's sources are asked level by level, lowest level first;
 * the sources of one level load together through their network's splash loader (AdSdkRegistry).
 * When all of them have answered, or the level's timeout (its longest source timeout, 3000 ms
 * for a source without one) has passed, the loaded ad with the highest price wins: the price the
 * network bid, or the source's configured price when it bid none; on equal prices the source
 * listed first. With no ad loaded the next level is asked; after the last one the load ends
 * without an ad. The ads that lose, and those that arrive late, are destroyed.
 */
public class SplashAdLoad implements SplashAdControl {
    private static final String TAG = "SplashAdLoad";
    /** The wait of a source whose config names no timeout, in ms. */
    static final int DEFAULT_TIMEOUT = 3000;

    /** Told the load's outcome once, on the main thread. */
    public interface Callback {
        void onSplashAd(SplashAd2 ad);

        void onNoSplashAd();

        /** The network closed the ad it had shown. */
        void onSplashClosed(SplashAd2 ad);
    }

    private final Context context;
    private final int siteId;
    private final int width;
    private final int height;
    private final Callback callback;
    private final List<List<AdContent>> levels = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private int levelIndex = -1;
    /** The current level's slots, in config order, each with its ad once loaded (null before). */
    private final Map<AdSlot2, SplashAd2> pending = new IdentityHashMap<>();
    private final List<AdSlot2> order = new ArrayList<>();
    /** Every ad a loader has reported, so a render reported after its load is not a second ad. */
    private final Set<SplashAd2> received = Collections.newSetFromMap(new IdentityHashMap<>());
    private int answered;
    private boolean finished;
    private final Runnable levelTimeout = this::decideLevel;

    public SplashAdLoad(Context context, int siteId, List<AdContent> sources, int width, int height, Callback callback) {
        this.context = context;
        this.siteId = siteId;
        this.width = width;
        this.height = height;
        this.callback = callback;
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

    public void start() {
        nextLevel();
    }

    private void nextLevel() {
        levelIndex++;
        if (levelIndex >= levels.size()) {
            finished = true;
            callback.onNoSplashAd();
            return;
        }
        pending.clear();
        order.clear();
        answered = 0;
        List<AdContent> level = levels.get(levelIndex);
        int timeout = 0;
        for (AdContent source : level) {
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
            AdSdkRegistry.SplashLoader loader = AdSdkRegistry.getInstance().getSplashLoader(slot.config.content.cp);
            if (loader == null) {
                onLoadFailed(-1, "no splash loader for " + slot.config.content.cp, slot);
            } else {
                loader.loadSplash(context, slot, this);
            }
        }
    }

    /** The ad's price for the choice: its bid, else its source's configured price. */
    static int priceOf(SplashAd2 ad, AdSlot2 slot) {
        return ad.getAdInfo().getBidPrice() > 0 ? ad.getAdInfo().getBidPrice() : slot.config.getEcpm();
    }

    private void decideLevel() {
        if (finished) {
            return;
        }
        handler.removeCallbacks(levelTimeout);
        SplashAd2 best = null;
        int bestPrice = 0;
        for (AdSlot2 slot : order) {
            SplashAd2 ad = pending.get(slot);
            if (ad != null && (best == null || priceOf(ad, slot) > bestPrice)) {
                best = ad;
                bestPrice = priceOf(ad, slot);
            }
        }
        for (SplashAd2 ad : pending.values()) {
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
        YYLog.logD(TAG, "site " + siteId + " shows " + best.getAdInfo().getCp() + " at " + bestPrice);
        callback.onSplashAd(best);
    }

    /** Records a slot's ad; an ad that comes late, or second for its slot, is destroyed. */
    private void answer(AdSlot2 slot, SplashAd2 ad) {
        if (finished || !pending.containsKey(slot) || pending.get(slot) != null) {
            ad.destroy();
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
        if (ad instanceof SplashAd2 && ad instanceof BaseAd && received.add((SplashAd2) ad)) {
            answer(((BaseAd<?>) ad).adSlot, (SplashAd2) ad);
        }
    }

    /** A render reported without a load counts as the load. */
    @Override
    public void onAdReady(SplashAd2 ad) {
        onAdLoaded(ad);
    }

    @Override
    public void onLoadFailed(int code, String msg, AdSlot2 slot) {
        if (!pending.containsKey(slot) || pending.get(slot) != null) {
            return;
        }
        YYLog.logD(TAG, "site " + siteId + " source " + slot.config.content.cp + " failed: " + code + " " + msg);
        pending.remove(slot);
        order.remove(slot);
        if (answered >= order.size()) {
            decideLevel();
        }
    }

    @Override
    public void reportError(int code, String msg, AdSlot2 slot) {
        YYLog.logD(TAG, "splash error " + code + " " + msg + " at site " + siteId);
    }

    @Override
    public void onSplashExposure(SplashAd2 ad) {
        YYLog.logD(TAG, "splash shown at site " + siteId);
    }

    /**
     * The loaders call it right after onAdLoaded with the same ad (OPPO, Qumeng, fl.saas, Tanx, DM,
     * evvitra, Pangle): the ad is ready, as onAdReady.
     */
    @Override
    public void onSplashClose(SplashAd2 ad) {
        onAdReady(ad);
    }
}
