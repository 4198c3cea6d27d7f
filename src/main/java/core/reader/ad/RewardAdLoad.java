package core.reader.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evveza.common.YYLog;

import ad.config.AdConfig;
import app.ad.core.base.info.AdResponse;
import app.ad.core.base.info.common.basic.BaseAd;
import app.ad.info.reward.RewardAdInterface;
import app.ad.info.reward.RewardVideoHolder;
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
 * One reward video load of a site, by the splash load's rules (SplashAdLoad): the sources are
 * asked level by level, lowest first, the sources of a level together through their network's
 * reward loader (AdSdkRegistry); once all have answered or the level's timeout passed, the loaded
 * ad with the highest price (its bid, else its source's configured price; the source listed first
 * on a tie) wins. With none loaded the next level is asked. Losing and late ads are destroyed.
 */
public class RewardAdLoad implements RewardVideoHolder {
    private static final String TAG = "RewardAdLoad";

    /** Told the load's outcome once, on the main thread. */
    public interface Callback {
        void onRewardAd(RewardAdInterface ad, AdSlot2 slot);

        void onNoRewardAd();
    }

    private final Context context;
    private final int siteId;
    private final int width;
    private final int height;
    private final Callback callback;
    private final List<List<AdContent>> levels = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private int levelIndex = -1;
    private final Map<AdSlot2, RewardAdInterface> pending = new IdentityHashMap<>();
    private final List<AdSlot2> order = new ArrayList<>();
    private final Set<RewardAdInterface> received = Collections.newSetFromMap(new IdentityHashMap<>());
    private int answered;
    private boolean finished;
    private final Runnable levelTimeout = this::decideLevel;

    public RewardAdLoad(Context context, int siteId, List<AdContent> sources, int width, int height, Callback callback) {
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
            callback.onNoRewardAd();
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
            timeout = Math.max(timeout, source.timeout > 0 ? source.timeout : SplashAdLoad.DEFAULT_TIMEOUT);
        }
        handler.postDelayed(levelTimeout, timeout);
        for (AdSlot2 slot : new ArrayList<>(order)) {
            AdSdkRegistry.RewardLoader loader = AdSdkRegistry.getInstance().getRewardLoader(slot.config.content.cp);
            if (loader == null) {
                onLoadFailed(-1, "no reward loader for " + slot.config.content.cp, slot);
            } else {
                loader.loadReward(context, slot, this);
            }
        }
    }

    private static int priceOf(RewardAdInterface ad, AdSlot2 slot) {
        return ad.getAdInfo().getBidPrice() > 0 ? ad.getAdInfo().getBidPrice() : slot.config.getEcpm();
    }

    private void decideLevel() {
        if (finished) {
            return;
        }
        handler.removeCallbacks(levelTimeout);
        AdSlot2 bestSlot = null;
        int bestPrice = 0;
        for (AdSlot2 slot : order) {
            RewardAdInterface ad = pending.get(slot);
            if (ad != null && (bestSlot == null || priceOf(ad, slot) > bestPrice)) {
                bestSlot = slot;
                bestPrice = priceOf(ad, slot);
            }
        }
        RewardAdInterface best = bestSlot == null ? null : pending.get(bestSlot);
        for (RewardAdInterface ad : pending.values()) {
            if (ad != null && ad != best) {
                ad.destroy();
            }
        }
        pending.clear();
        if (best == null) {
            nextLevel();
            return;
        }
        finished = true;
        YYLog.logD(TAG, "site " + siteId + " shows " + best.getAdInfo().getCp() + " at " + bestPrice);
        callback.onRewardAd(best, bestSlot);
    }

    private void answer(AdSlot2 slot, RewardAdInterface ad) {
        if (finished || slot == null || !pending.containsKey(slot) || pending.get(slot) != null) {
            if (finished || slot == null || !pending.containsKey(slot)) {
                ad.destroy();
            }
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
        if (ad instanceof RewardAdInterface && ad instanceof BaseAd && received.add((RewardAdInterface) ad)) {
            answer(((BaseAd<?>) ad).adSlot, (RewardAdInterface) ad);
        }
    }

    /** The ad handed over for showing counts as the load when no load was reported. */
    @Override
    public void setRewardObj(RewardAdInterface rewardObj) {
        onAdLoaded(rewardObj);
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
        YYLog.logD(TAG, "reward error " + code + " " + msg + " at site " + siteId);
    }
}
