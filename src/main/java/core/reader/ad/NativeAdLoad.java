package core.reader.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.evveza.common.YYLog;

import ad.config.AdConfig;
import ad.pool.level.AdLevel;
import ad.pool.level.AdSourceLevels;
import ad.pool.strategy.AdPool;
import ad.pool.strategy.SequentialAdPool;
import ad.pool.strategy.SortedAdPool;
import ad.pool.type.AdPoolType;
import ad.template.TemplateAd;
import ad.template.TemplateAdControl;
import ad.template.TemplateAdListener;
import app.ad.core.base.info.AdResponse;
import app.core.bidding.report.store.BiddingManager;
import app.ad.core.base.info.common.basic.BaseAd;
import app.ad.core.base.info.common.basic.NativeAd2;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.core.base.info.nativead.NativeAdBatchListener;
import app.ad.core.base.info.nativead.NativeAdObj;
import app.ad.nativeview.NativeAdListener;
import app.ads.report.bidding.bean.BiddingReportBean;
import app.core.ad.base.content.AdContent;
import app.core.ad.base.render.factory.AdFactory;
import app.core.ad.base.slot.AdSlot2;
import app.reader.ad.core.config.AdSdkRegistry;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * One native ad load of a site through the ad pools. The site's sources are walked per network by
 * AdSourceLevels, lowest level first; each round asks every network's next level with sources that
 * can be requested (AdFilter), all together, through the network's native loader (AdSdkRegistry),
 * else its template loader (a template ad takes part in the round as a native ad does).
 * A network whose levels are exhausted (AdSourceLevels.isExhausted) is not asked again.
 * When all have answered, or the round's timeout (its longest source timeout, 3000 ms for a source
 * without one) has passed, the loaded ad with the highest price wins (its bid, else its source's
 * configured price; equal prices keep the first); a winner that cannot be shown gives way to the next
 * best. As the ad pool (AdPoolManager) rules, a bidding ad
 * below its source's floor price is told it lost at the floor and dropped, one above the source's
 * price limit is dropped, and an ad no longer valid (expired) is not chosen. The winner is told it won at the runner-up's
 * price, else its own source's floor (its bid price and its win notice), the others that they lost to it, and are destroyed. With no ad the next round is asked;
 * once the walk is done the site's pool (SequentialAdPool, or SortedAdPool by poolMode) hands out
 * one source after another, ending with its defaults, until its round ends.
 */
public class NativeAdLoad implements NativeAdBatchListener, TemplateAdControl {
    private static final String TAG = "NativeAdLoad";

    /** Told the load's outcome once, on the main thread. */
    public interface Callback {
        /** Shows the round's winner; false when it cannot be shown, and the next best is offered. */
        boolean onNativeAd(NativeAd2 ad, AdContent source);

        void onNoNativeAd();
    }

    private final Context context;
    private final int siteId;
    private final int width;
    private final int height;
    private final Callback callback;
    private final List<AdSourceLevels> networks = new ArrayList<>();
    private final AdPool pool;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<AdSlot2, NativeAd2> pending = new IdentityHashMap<>();
    private final List<AdSlot2> order = new ArrayList<>();
    private int answered;
    private boolean finished;
    /** The round's winner: kept when its network hands it in again (one ad, then the batch). */
    private NativeAd2 shown;
    private final Runnable roundTimeout = this::decideRound;

    public NativeAdLoad(Context context, int siteId, List<AdContent> sources, int width, int height, Callback callback) {
        this.context = context;
        this.siteId = siteId;
        this.width = width;
        this.height = height;
        this.callback = callback;
        Map<String, TreeMap<Integer, AdLevel>> byNetwork = new LinkedHashMap<>();
        List<AdContent> contents = new ArrayList<>();
        List<AdContent> defaults = new ArrayList<>();
        for (AdContent source : sources) {
            (source.isDefault ? defaults : contents).add(source);
            if (source.isDefault) {
                continue;
            }
            TreeMap<Integer, AdLevel> levels = byNetwork.get(source.cp);
            if (levels == null) {
                levels = new TreeMap<>();
                byNetwork.put(source.cp, levels);
            }
            AdLevel level = levels.get(source.level);
            if (level == null) {
                level = new AdLevel(source.level);
                levels.put(source.level, level);
            }
            level.addItem(new AdConfig(source));
        }
        for (Map.Entry<String, TreeMap<Integer, AdLevel>> entry : byNetwork.entrySet()) {
            boolean bidding = false;
            for (AdLevel level : entry.getValue().values()) {
                for (AdConfig config : level.getItems()) {
                    bidding |= config.isBidding();
                }
            }
            AdSourceLevels levels = new AdSourceLevels(entry.getKey(), new ArrayList<>(entry.getValue().values()), 1, bidding);
            if (bidding) {
                levels.findStartLevel();
            }
            networks.add(levels);
        }
        int mode = sources.isEmpty() ? 0 : sources.get(0).poolMode;
        pool = mode == AdPoolType.MODE_SORTED ? new SortedAdPool(siteId, contents, defaults)
                : new SequentialAdPool(siteId, contents, defaults);
    }

    public void start() {
        nextRound();
    }

    /** The sources of the next round: the networks' next levels, else the pool's next source. */
    private List<AdConfig> nextSources() {
        List<AdConfig> configs = new ArrayList<>();
        for (AdSourceLevels levels : networks) {
            if (!levels.isExhausted(false)) {
                configs.addAll(levels.nextAds(siteId));
            }
        }
        if (configs.isEmpty() && !pool.roundEnded) {
            configs.addAll(pool.selectAds(siteId, siteId));
        }
        return configs;
    }

    private void nextRound() {
        List<AdConfig> configs = nextSources();
        if (configs.isEmpty()) {
            finished = true;
            callback.onNoNativeAd();
            return;
        }
        pending.clear();
        order.clear();
        answered = 0;
        int timeout = 0;
        for (AdConfig config : configs) {
            AdSlot2 slot = new AdSlot2();
            slot.siteId = siteId;
            slot.requestId = UUID.randomUUID().toString();
            slot.width = width;
            slot.height = height;
            slot.config = config;
            pending.put(slot, null);
            order.add(slot);
            if (config.content.bidding) {
                BiddingManager.setBiddingEnabled(config.content.cp);
            }
            timeout = Math.max(timeout, config.content.timeout > 0 ? config.content.timeout : LevelWalk.DEFAULT_TIMEOUT);
        }
        handler.postDelayed(roundTimeout, timeout);
        for (AdSlot2 slot : new ArrayList<>(order)) {
            AdSdkRegistry.NativeLoader loader = AdSdkRegistry.getInstance().getNativeLoader(slot.config.content.cp);
            AdSdkRegistry.TemplateLoader templates = AdSdkRegistry.getInstance().getTemplateLoader(slot.config.content.cp);
            if (loader != null) {
                loader.loadNative(context, slot, this);
            } else if (templates != null) {
                templates.loadTemplate(context, slot, this);
            } else {
                onLoadFailed(-1, "no native loader for " + slot.config.content.cp, slot);
            }
        }
    }

    private void decideRound() {
        if (finished) {
            return;
        }
        handler.removeCallbacks(roundTimeout);
        // The round's valid ads, highest price first; equal prices keep the first (a stable sort).
        List<AdSlot2> ranked = new ArrayList<>();
        for (AdSlot2 slot : order) {
            NativeAd2 ad = pending.get(slot);
            if (ad != null && ad.isValid()) {
                ranked.add(slot);
            }
        }
        ranked.sort((a, b) -> LevelWalk.priceOf(pending.get(b), b) - LevelWalk.priceOf(pending.get(a), a));
        finished = true;
        for (int i = 0; i < ranked.size(); i++) {
            AdSlot2 bestSlot = ranked.get(i);
            NativeAd2 best = pending.get(bestSlot);
            int bestPrice = LevelWalk.priceOf(best, bestSlot);
            int secondPrice = i + 1 < ranked.size() ? LevelWalk.priceOf(pending.get(ranked.get(i + 1)), ranked.get(i + 1)) : bestSlot.config.getEcpm();
            shown = best;
            if (callback.onNativeAd(best, bestSlot.config.content)) {
                best.setBidPrice(secondPrice);
                best.sendWinNotification(secondPrice);
                for (NativeAd2 ad : pending.values()) {
                    if (ad != null && ad != best) {
                        ad.sendLossNotification(bestPrice, 0, bestSlot.config.content.cp, lossReport(bestPrice, bestSlot.config.content.cp));
                        ad.destroy();
                    }
                }
                pending.clear();
                BiddingManager.saveBiddingBean(siteId, bestPrice, bestSlot.config.content.cp);
                YYLog.logD(TAG, "site " + siteId + " shows " + best.getAdInfo().getCp() + " at " + bestPrice);
                return;
            }
            // A winner that cannot be shown gives way to the next best, without a win notice.
            pending.put(bestSlot, null);
            best.destroy();
        }
        shown = null;
        finished = false;
        for (NativeAd2 ad : pending.values()) {
            if (ad != null) {
                ad.destroy();
            }
        }
        pending.clear();
        nextRound();
    }

    @Override
    public void onAdsLoaded(List<NativeAdBase> ads) {
        for (NativeAdBase ad : ads) {
            onAdLoaded(ad);
        }
    }

    @Override
    public void onAdLoaded(AdResponse ad) {
        if (!(ad instanceof NativeAd2) || !(ad instanceof BaseAd)) {
            return;
        }
        AdSlot2 slot = ((BaseAd<?>) ad).adSlot;
        if (finished || slot == null || !pending.containsKey(slot)) {
            if (ad != shown) {
                ad.destroy();
            }
            return;
        }
        if (pending.get(slot) != null) {
            // A batch keeps the first ad of each slot; the others are not used.
            if (pending.get(slot) != ad) {
                ad.destroy();
            }
            return;
        }
        if (slot.config.isBidding() && !acceptsBid((NativeAd2) ad, slot)) {
            ad.destroy();
            onLoadFailed(-1, "bid refused", slot);
            return;
        }
        pending.put(slot, (NativeAd2) ad);
        answered++;
        if (answered >= order.size()) {
            decideRound();
        }
    }

    /**
     * A bid below the source's floor is told it lost at the floor, to its own network; a bid above
     * the source's price limit is refused without a notice.
     */
    static boolean acceptsBid(NativeAd2 ad, AdSlot2 slot) {
        int bid = ad.getAdInfo().getBidPrice();
        if (bid < slot.config.getEcpm()) {
            ad.sendLossNotification(slot.config.getEcpm(), 0, slot.config.content.cp, lossReport(slot.config.getEcpm(), slot.config.content.cp));
            return false;
        }
        return !slot.config.exceedsPriceLimit(bid);
    }

    /** What a losing ad is told with its loss notice: the price and network it lost to. */
    private static BiddingReportBean lossReport(int price, String winner) {
        BiddingReportBean report = new BiddingReportBean();
        report.price = price;
        report.advertiser = winner;
        return report;
    }

    @Override
    public void onLoadFailed(int code, String msg, AdSlot2 slot) {
        if (finished || !pending.containsKey(slot) || pending.get(slot) != null) {
            return;
        }
        YYLog.logD(TAG, "site " + siteId + " source " + slot.config.content.cp + " failed: " + code + " " + msg);
        pending.remove(slot);
        order.remove(slot);
        if (answered >= order.size()) {
            decideRound();
        }
    }

    @Override
    public void reportError(int code, String msg, AdSlot2 slot) {
        YYLog.logD(TAG, "native error " + code + " " + msg + " at site " + siteId);
    }

    /** A template ad reported ready without a load counts as the load. */
    @Override
    public void onAdReady(TemplateAd ad) {
        onAdLoaded(ad);
    }

    @Override
    public void onTemplateAdClick(TemplateAd ad) {
        YYLog.logD(TAG, "template ad clicked at site " + siteId);
    }

    /**
     * Builds the ad's view with its network's factory, in the kind the source's style names, and
     * puts it into container; an ad that renders itself (customRender) is bound to container
     * instead, and a template ad puts its own view there, its events going on to listener.
     * Returns the view, or null when the network has no factory or the style no view.
     */
    public static View showIn(ViewGroup container, NativeAd2 shown, AdContent source, NativeAdListener listener) {
        if (shown instanceof TemplateAd) {
            return showTemplate(container, (TemplateAd) shown, listener);
        }
        NativeAdBase ad = (NativeAdBase) shown;
        AdFactory factory = ad instanceof BaseAd ? ((BaseAd<?>) ad).adFactory : null;
        if (factory == null) {
            return null;
        }
        if (ad.getAdConfig().customRender && ad instanceof NativeAdObj) {
            // An ad that renders itself takes the container as its view and shows once bound.
            ad.registerClickViews(container, null, null, null, null, null, listener);
            ((NativeAdObj<?, ?>) ad).bindView(container);
            return container;
        }
        Context context = container.getContext();
        switch (source.style) {
            case 2:
                factory.createBookshelfList(context, ad, listener);
                break;
            case 3:
                factory.createBanner(context, ad, listener);
                break;
            case 4:
                factory.createDualBanner(context, ad, listener);
                break;
            case 5:
                factory.createScreenDualAcross(context, ad, listener);
                break;
            case 6:
                factory.createScreenHighLight(context, ad, listener);
                break;
            case 7:
                factory.createScreenMixtureAcross(context, ad, listener);
                break;
            case 8:
                factory.createScreenDualVertical(context, ad, listener);
                break;
            default:
                factory.createBookshelfCover(context, ad, listener);
                break;
        }
        // A view registers its root as the ad's first click view; the view itself holds that root.
        if (((BaseAd<?>) ad).getAdView() == null) {
            return null;
        }
        View root = ((BaseAd<?>) ad).getAdView().view;
        View view = root.getParent() instanceof View ? (View) root.getParent() : root;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    private static View showTemplate(ViewGroup container, TemplateAd ad, NativeAdListener listener) {
        ad.setListener(new TemplateAdListener() {
            @Override
            public void onAdError(int code, String msg) {
                listener.onAdError(code, msg);
            }

            @Override
            public void onStartDownload() {
                listener.onStartDownload();
            }

            @Override
            public void onDownloadTipsDialogShow() {
                listener.onDownloadTipsDialogShow();
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                listener.onDownloadTipsDialogDismiss();
            }

            @Override
            public void onAdExposed(AdResponse shown) {
                listener.onAdExposed(shown);
            }

            @Override
            public void onAdClicked(AdResponse shown) {
                listener.onAdClicked(shown);
            }

            @Override
            public void onAdClosed(AdResponse shown) {
                listener.onAdClosed(shown);
            }

            @Override
            public void onAdDismissed(AdResponse shown) {
                listener.onAdDismissed(shown);
            }

            @Override
            public void onCleanup(AdResponse shown) {
                listener.onCleanup(shown);
            }
        });
        View view = ad.getView(container.getContext());
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        if (ad instanceof BaseAd) {
            ((BaseAd<?>) ad).attachView(view);
        }
        return view;
    }
}
