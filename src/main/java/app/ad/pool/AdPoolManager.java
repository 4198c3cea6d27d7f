/*
 * Fills, ranks and hands out native ad responses for a page-level insert placement, with behaviour
 * split on pageType 75 versus 80. loadAd turns the current layer's AdContent entries into AdSlots
 * and dispatches them by requestAdType. Loader results flow into onAdLoaded and onAdError, where
 * refreshAdsInPool filters by guaranteed price, price cap and the duplicate check in
 * shouldAddToPool before inserting. The onRoundEnd override picks the best ad and chooses whether
 * to reload the same config, trim the pool, or request the next round. On the consumer side,
 * canShowInsert gates display using daily counts and exposure intervals kept in AdKvStore,
 * loadWithEntry hands the top-ranked ad to a waiting listener, and recordInsertShow persists each
 * show; failCount, requestAllowed, lastDate and lastExposureCount are the state these three share.
 */
package app.ad.pool;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lrz.coroutine.Dispatcher;
import com.evveza.common.YYLog;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;

import core.common.task.run.Scheduler;
import app.ad.core.AppContext;
import app.core.ad.base.AdLoader;
import app.core.ad.base.content.AdContent;
import app.core.ad.base.error.AdErrors;
import app.core.ad.base.express.ExpressConfig;
import app.core.ad.base.loader.SimpleAdLoadListener;
import app.core.ad.base.loader.SiteLoadEntry;
import app.core.ad.base.loader.adapter.ExpressSizeAdapter;
import app.core.ad.base.loader.adapter.LayeredRequestAdapter;
import app.core.ad.base.loader.adapter.RequestAdapter;
import app.core.ad.base.loader.pool.BaseAdPool;
import app.core.ad.base.loader.report.AdEventReporter;
import app.core.ad.base.loader.report.AdFailureTracker;
import app.core.ad.base.request.LoadConfig;
import app.core.ad.base.response.AdInfo;
import app.core.ad.base.response.callback.AdLoadCallback;
import app.core.ad.base.response.callback.LoadedAd;
import app.core.ad.base.response.nativead.feed.NativeAdResponse;
import app.core.ad.base.slot.AdSlot;
import ad.cache.ReadScreenCache;
import app.core.ad.reader.feature.pool.frequency.limit.AdFrequencyLimiter;
import app.base.ad.screen.bean.DailyRecord;
import app.ad.store.AdKvStore;
import app.core.ad.util.AdLog;
import app.core.ad.util.AdTypeNames;
import app.core.ad.util.AdUtils;
import app.core.block.AdBlockChecker;
import app.core.debug.DebugSettings;
import app.ads.report.bidding.bean.BiddingReportBean;
import app.core.strategy.bidding.notice.BidResultBuilder;
import app.core.strategy.config.screen.HoverConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 描述 强插广告/弹窗精准全屏广告缓存池管理类
 */
public class AdPoolManager extends BaseAdPool<NativeAdResponse> {

    /**
     * Log tags chosen by getLogTag: insertLogTag when pageType is 80, compelLogTag for any other
     * value; optimizeLogTag is passed as a second tag alongside it in the AdLog calls.
     */
    public final String compelLogTag = "YYCompelCeaseManager";
    public final String insertLogTag = "YYScreenInsertAd";
    public final String optimizeLogTag = "OptimizeRequestAdapter";
    /**
     * Set when onRoundEnd reloads the same config because the shared pool is short. While true,
     * the next onRoundEnd skips matchNormalAd. The other onRoundEnd branches and loadAd's no-layer
     * path clear it.
     */
    public boolean retryPending = false;


    /**
     * Display rules read by canShowInsert, checkPrice and getHoverDelayMs. While null,
     * canShowInsert and checkPrice both return false and the hover delay is 0.
     */
    public HoverConfig hoverConfig;
    /**
     * Counts non-bidding ads added through addCachedAd since loadAd last reset it to 0. Bidding
     * ads go through handleAdAboveFloor and never raise it. onRoundEnd treats 0 as a stage that
     * produced nothing and moves straight on.
     */
    public int cachedAdCount;  // 缓存多少广告
    /**
     * Insert exposure count at the last show or day change. canShowInsert subtracts it from the
     * current count to enforce intervalCount.
     */
    public int lastExposureCount; // 上次记录的曝光判断次数
    /**
     * Date string of the last day seen. A mismatch with YYUtils.getSimpleDate in canShowInsert
     * starts a new day and resets failCount.
     */
    public String lastDate = "";// 记录日期是否过了时间段
    /**
     * Consecutive priority attempts in tryLoadInsert that ended without an ad. Reset on a
     * successful hand-out and on a new day, and compared with maxUnmetTimes in canShowInsert.
     */
    public int failCount = 0;// 判断失败次数
    /**
     * Cleared when tryLoadInsert hands out an ad and set again by resetRequestFlag, which
     * recordInsertShow and onReset call. Until then canShowInsert refuses a second ad.
     */
    public boolean requestAllowed = true; // 是否可请求广告 true可以 false 不允许

    /**
     * Log tag used only for the duplicate-request checks in shouldAddToPool.
     */
    public final String gdtRepeatTag = "GDTRepeatAd75";


    /**
     * Loads a slot whose requestAdType is 12 through the loader from getLoader, returning silently
     * when there is none. On success the single LoadedAd is wrapped by the response factory into a
     * one-element list, so it follows the same onAdLoaded path as other slot types. Both outcomes
     * then call onSlotFinished with the requestId that buildAdSlot registered.
     */
    @Override
    public void loadType12Slot(AdSlot adSlot) {
        AdLoader loader = getLoader(adSlot);
        if (loader == null) return;
        loader.load(context, adSlot, new AdLoadCallback() {
            @Override
            public void onSuccess(LoadedAd response) {
                List<NativeAdResponse> optimizedResponses = new ArrayList<>();
                optimizedResponses.add(AppContext.getInstance().getResponseFactory().wrap(response));
                AdPoolManager.this.onAdLoaded(optimizedResponses);
                // The requestId comes from the response's own AdInfo slot here, and from the slot
                // argument in onError.
                AdPoolManager.this.onSlotFinished(response.getAdInfo().getAdSlot().requestId);
            }

            @Override
            public void onError(int code, String message, AdSlot slot) {
                AdPoolManager.this.onAdError(code, message, slot);
                AdPoolManager.this.onSlotFinished(slot.requestId);
            }
        });
    }

    /**
     * Stores the rules and seeds lastDate and lastExposureCount from the persisted DailyRecord for
     * this pageType. Interval checks therefore continue from the saved values rather than from
     * zero. A null config is stored as-is, which makes canShowInsert return false. For pageTypes
     * other than 75 and 80, getDailyRecord yields a fresh record.
     */
    public void setHoverConfig(HoverConfig hoverCfg) {
        if (DebugSettings.getInstance().getConfig().isDebug()) {
            if (pageType == 75) {
                if (hoverCfg != null) {
                    YYLog.logW(getLogTag(), "插页强停配置: " + new Gson().toJson(hoverCfg));
                }

            } else {
                if (hoverCfg != null) {
                    YYLog.logW(getLogTag(), "插页弹窗全屏配置: " + new Gson().toJson(hoverCfg));
                }
            }
        }
        this.hoverConfig = hoverCfg;
        DailyRecord record = getDailyRecord();
        lastDate = record.date;
        lastExposureCount = record.lastCount;
    }


    /**
     * Records the failure against the slot's AdContent in AdFailureTracker and reports the error
     * with the slot's siteId. In loadType12Slot the caller marks the slot finished separately.
     */
    @Override
    public void onAdError(int code, String message, AdSlot slot) {

        if (DebugSettings.getInstance().getConfig().isDebug()) {
            YYLog.logW(getLogTag(), "广告返回错误 cp: " + slot.adContent.cp + " 错误码: " + code + " 错误信息: " + message + " placeId: " + slot.adContent.placeId + " 阶数: " + slot.adContent.level + " 是否是Bidding竞价:" + slot.adContent.bidding);
        }
        reportAdContent(slot.adContent, true);
        AdEventReporter.reportError(slot.adContent, code, message, slot.siteId);
    }

    /**
     * Pool insertion runs first. Then every response, including ones refreshAdsInPool discarded or
     * shouldAddToPool rejected, is recorded as a non-failure and reported as loaded.
     */
    @Override
    public void onAdLoaded(List<NativeAdResponse> responses) {
        refreshAdsInPool(responses);
        for (NativeAdResponse item : responses) {
            AdContent adContentItem = item.getAdInfo().getAdSlot().adContent;
            reportAdContent(adContentItem, false);
            AdEventReporter.reportLoaded(adContentItem, item.getAdInfo().getAdSlot().siteId);
        }
    }

    @Override
    public void onConfigLoadFailed(int code, String message) {
        super.onConfigLoadFailed(code, message);
        if (DebugSettings.getInstance().getConfig().isDebug()) {
            YYLog.logW(getLogTag(), "加载广告配置失败，错误码: " + code + " 错误信息: " + message);
        }
    }

    @Override
    public void init(Context context, boolean init) {
        super.init(context, init);
    }

    /**
     * Requests one layer of AdContent for the config's siteId. With a non-empty layer and a
     * non-null config, a LayeredRequestAdapter uses buildSlotsForInsert, and any other adapter
     * uses buildSlotsForLayer, which may merge further layers. An empty slot list ends the request
     * through finishRequest without calling super. Otherwise super.loadAd runs, cachedAdCount
     * restarts at 0, and the slots are dispatched on the IO dispatcher or inline, depending on
     * AdUtils.isAsyncLoad.
     */
    @Override
    public void loadAd(Context context, LoadConfig slot) {
        // A null config passes siteId 0 here, and the branch below also needs it non-null, so a
        // null config always falls to the end-of-layer path.
        List<AdContent> contents = getLayerContents(slot != null ? slot.siteId : 0);
        if (contents.size() > 0 && slot != null) {
            List<AdSlot> slots;
            if (adapter instanceof LayeredRequestAdapter) {
                slots = buildSlotsForInsert(contents, slot);
            } else {
                slots = buildSlotsForLayer(contents, slot);
            }
            if (DebugSettings.getInstance().getConfig().isDebug()) {
                AdLog.log(new String[]{getLogTag(), optimizeLogTag}, "请求一层广告，使用广告配置: " + adConfig.config.name + " 请求模式: " + getRequestMode());
            }
            // Frequency limits, excluded adSite values or the priority rule in buildSlotsForLayer
            // can leave no slots even when the layer had contents.
            if (slots.size() <= 0) {
                finishRequest();
                return;
            }
            super.loadAd(context, slot);
            if (DebugSettings.getInstance().getConfig().isDebug()) {
                AdLog.log(new String[]{getLogTag(), optimizeLogTag}, "loadAd 并发请求广告数量: " + slots.size());
            }
            // Reset after super.loadAd, so onRoundEnd counts only non-bidding ads added from here
            // on.
            cachedAdCount = 0;
            // siteId 665 is logged here whatever the debug setting; buildAdSlot also flags it in
            // its debug output.
            if (slot.siteId == 665) {
                AdLog.log(new String[]{getLogTag(), optimizeLogTag}, "翻页加速请求发起的666加载一层广告: ");
            }
            if (AdUtils.isAsyncLoad()) {
                // The async path goes through dispatchSlotsSafely, so an exception on the IO
                // thread is printed and reported instead of escaping the task.
                Scheduler.run(Dispatcher.IO, () -> dispatchSlotsSafely(slots));
            } else {
                dispatchSlots(slots);
            }
            return;
        }
        if (DebugSettings.getInstance().getConfig().isDebug()) {
            AdLog.log(new String[]{getLogTag(), optimizeLogTag}, "一轮请求结束 adapter: " + adapter);
        }
        // No layer left: finishRequest is called only for a layered adapter with no next stage.
        // Every adapter still clears retryPending and may trim the pool.
        if (contents.size() <= 0 && adapter instanceof LayeredRequestAdapter && !hasNextStage()) {
            finishRequest();
        }
        retryPending = false;
        trimPool();
    }

    /**
     * Runs when the current layer's requests are done. It resets the adapter, then selectBestAd
     * picks and announces the best ad. If this stage added no non-bidding ad and the round is not
     * finished, it finishes the load round and immediately reloads the current config. Otherwise
     * it serves a waiting entry and branches on hasNextStage. When true, it either reloads the
     * same config (pool below poolLowerLimit or layered adapter) or trims. When false, it logs the
     * next pending site, closes the round and calls requestNextRound.
     */
    @Override
    public void onRoundEnd() {
        super.onRoundEnd();
        if (DebugSettings.getInstance().getConfig().isDebug()) {
            AdLog.log(new String[]{getLogTag(), optimizeLogTag}, "当前层请求结束 保价广告返回数量: " + cachedAdCount + " adapter: " + adapter + " 共用广告数量: " + getSharedAdCount());
        }
        //重置广告适配器
        if (adapter != null) {
            adapter.reset();
            // setFull is computed here and again after matchNormalAd, which may have changed the
            // pool. Example: poolLowerLimit 3 and 2 shared ads gives setFull(false); 3 shared ads
            // gives true.
            adapter.setFull(getSharedAdCount() >= poolLowerLimit);
        }
        selectBestAd();
        // Zero means no non-bidding ad since loadAd; bidding ads added in this stage do not
        // prevent this shortcut.
        if (cachedAdCount <= 0 && !isRoundFinished()) {
            if (DebugSettings.getInstance().getConfig().isDebug()) {
                AdLog.log(new String[]{getLogTag(), optimizeLogTag}, "当前请求阶中没有保价返回广告，直接请求下一阶: " + " 共用广告数量: " + getSharedAdCount() + " 是否达到广告池下限: " + (getSharedAdCount() < poolLowerLimit ? false : true) + " 配置下限: " + poolLowerLimit);
            }
            finishLoadRound();
            // Reusing currentSlot.config requests the next layer for the same placement. The
            // return skips matching and trimming for this pass.
            loadAd(context, currentSlot.config);
            return;
        }
        // While a same-config reload from the previous pass is pending, waiting listeners are not
        // served. Matching resumes once the refill retries stop.
        if (!retryPending) {
            matchNormalAd();
        }
        if (adapter != null) {
            adapter.setFull(getSharedAdCount() >= poolLowerLimit);
        }
        if (hasNextStage()) {
            // Example: poolLowerLimit 4, 2 shared ads and an unfinished round reload the config.
            // With 4 shared ads and a non-layered adapter, the pool is trimmed and retryPending
            // cleared.
            if (!isRoundFinished() && (getSharedAdCount() < poolLowerLimit || adapter instanceof LayeredRequestAdapter)) {
                if (DebugSettings.getInstance().getConfig().isDebug()) {
                    AdLog.log(new String[]{getLogTag(), optimizeLogTag}, "本轮请求未结束，继续填广告池，是否达到广告池下限: " + (getSharedAdCount() >= poolLowerLimit ? true : false) + " 共用广告数量: " + getSharedAdCount() + " 配置下限: " + poolLowerLimit);
                }
                retryPending = true;
                loadAd(context, currentSlot.config);
            } else {
                retryPending = false;
                if (DebugSettings.getInstance().getConfig().isDebug()) {
                    AdLog.log(new String[]{getLogTag(), optimizeLogTag}, "本轮请求结束: " + " 共用广告数量: " + getSharedAdCount());
                }
                trimPool();
            }
            // In the reload case finishLoadRound runs after the nested loadAd call returns,
            // whereas the no-cached-ad path above calls it before reloading.
            finishLoadRound();
        } else {
            if (DebugSettings.getInstance().getConfig().isDebug()) {
                AdLog.log(new String[]{getLogTag(), optimizeLogTag}, "还有需要获取广告的代码位: " + findPriorityEntry(false).getKey() + " 共用广告数量: " + getSharedAdCount() + " 是否达到下限: " + (getSharedAdCount() < poolLowerLimit ? false : true));
            }
            finishLoadRound();
            retryPending = false;
            requestNextRound(context);
        }
    }

    /**
     * Besides the base reset, reopens requestAllowed so canShowInsert no longer blocks on an ad
     * handed out before the reset.
     */
    @Override
    public void onReset() {
        super.onReset();
        resetRequestFlag();
    }

    /**
     * Filters each response before pooling. Blocked responses are skipped with no report. Bidding
     * responses priced below their guaranteed price get a loss notice and are dispatched. Those
     * over the AdContent price cap are dispatched with only a discard report, and the rest are
     * reported accepted. Survivors are shown to the adapter, then pass through shouldAddToPool and
     * land via handleAdAboveFloor for bidding ads or addCachedAd for the others. Non-bidding ads
     * skip every price check.
     */
    public void refreshAdsInPool(List<NativeAdResponse> nativeAds) {
        for (NativeAdResponse response : nativeAds) {
            if (!AdBlockChecker.isBlocked(response)) {
                AdInfo adInfo = response.getAdInfo();
                if (adInfo.isBidding()) {
                    // Strictly less-than: ecpm 80 against a guaranteed price of 100 is discarded
                    // here, while ecpm 100 passes on to the cap check.
                    if (adInfo.getEcpm() < adInfo.getGuaranteedPrice()) {
                        if (DebugSettings.getInstance().getConfig().isDebug()) {
                            YYLog.logW(getLogTag(), "广告价格小于保价，不放入池子中" + " cp: " + adInfo.getCp() + " 配置代码位: " + adInfo.getConfigCodeSlot()
                                    + " 实际请求代码位: " + adInfo.getRealCodeSlot() + " 广告类型type: " + adInfo.getAdStyle()
                                    + " 广告竞价价格: " + adInfo.getEcpm() + " 广告价格权重: " + adInfo.getPriceWeight()
                                    + " 广告排序价格: " + adInfo.getSortPrice() + " 广告保价: " + adInfo.getGuaranteedPrice());
                        }
                        AdEventReporter.reportDiscarded(response, adInfo.getAdSlot().siteId);
                        String cp = response.getAdInfo().getCp();
                        // In the argument order reportBidLoss also uses, the guaranteed price
                        // fills the winning-price position and the response's own cp the winner
                        // position. Unlike reportBidLoss, getEcpm rather than getOriginalEcpm is
                        // passed first.
                        BiddingReportBean bidResult = BidResultBuilder.build(response.getAdInfo().getEcpm(), cp, response.getAdInfo().getGuaranteedPrice(), cp, response.getAdInfo().isBidding(), AdUtils.getAdnName(response), AdUtils.getAdnId(response), AdUtils.getBidExtra(response));
                        response.sendLossNotification(bidResult.price, 0, bidResult.advertiser, bidResult);
                        dispatchAd(response);
                        continue;
                    } else if (adInfo.getAdSlot().adContent.isOverPriceLimit(adInfo.getEcpm())) {
                        YYLog.logD(getLogTag(), "广告限高，不进池子，直接丢弃, 配置限高价格: " + adInfo.getAdSlot().adContent.maxPrice + " 代码位: " + adInfo.getAdSlot().adContent.placeId + " 广告竞价价格: " + adInfo.getEcpm());
                        AdEventReporter.reportDiscarded(response, adInfo.getAdSlot().siteId);
                        dispatchAd(response);
                        continue;
                    } else {
                        AdEventReporter.reportAccepted(response, adInfo.getAdSlot().siteId);
                    }
                }
                // The adapter sees every response that got this far, including ones
                // shouldAddToPool rejects just after.
                if (adapter != null) {
                    adapter.onAdReturned(response);
                }
                if (shouldAddToPool(response)) {
                    if (response.getAdInfo().isBidding()) {
                        handleAdAboveFloor(response);
                    } else {
                        addCachedAd(response);
                    }
                }
            }
        }
    }

    /**
     * Non-bidding path: inserts through insertIntoPool and bumps cachedAdCount, the counter
     * onRoundEnd uses to judge whether the stage produced anything.
     */
    private void addCachedAd(NativeAdResponse nativeAd) {
        insertIntoPool(nativeAd);
        cachedAdCount++;
        if (DebugSettings.getInstance().getConfig().isDebug()) {
            AdInfo adInfo = nativeAd.getAdInfo();
            YYLog.logW(getLogTag(), "addAd 添加缓存广告到公共广告池 cp: " + adInfo.getCp() + " 配置代码位: " + adInfo.getConfigCodeSlot()
                    + " 实际请求代码位: " + adInfo.getRealCodeSlot() + " 广告类型type: " + adInfo.getAdStyle()
                    + " 广告竞价价格: " + adInfo.getEcpm() + " 广告价格权重: " + adInfo.getPriceWeight()
                    + " 广告排序价格: " + adInfo.getSortPrice() + " 广告保价: " + adInfo.getGuaranteedPrice());
        }
    }

    /**
     * Bidding path: uses addAdToPool instead of insertIntoPool and leaves cachedAdCount unchanged.
     * Reaching here implies the ad already passed the guaranteed-price and cap checks in
     * refreshAdsInPool.
     */
    private void handleAdAboveFloor(NativeAdResponse nativeAd) {
        if (DebugSettings.getInstance().getConfig().isDebug()) {
            AdInfo adInfo = nativeAd.getAdInfo();
            YYLog.logW(getLogTag(), "广告价格大于等于保价，放入池子中" + " cp: " + adInfo.getCp() + " 配置代码位: " + adInfo.getConfigCodeSlot()
                    + " 实际请求代码位: " + adInfo.getRealCodeSlot() + " 广告类型type: " + adInfo.getAdStyle()
                    + " 池子大小：" + getBiddingPoolSize()
                    + " 广告竞价价格: " + adInfo.getEcpm() + " 广告价格权重: " + adInfo.getPriceWeight()
                    + " 广告排序价格: " + adInfo.getSortPrice() + " 广告保价: " + adInfo.getGuaranteedPrice());
        }
        addAdToPool(nativeAd);
    }

    /**
     * Ranks a bidding ad against the pool. All pooled ads are sorted by sortByPriority, and the
     * first whose original ecpm is positive and not above this ad's original ecpm is taken. That
     * price becomes both rank and rankPrice, and the sort price is then recomputed from AdInfo.
     * Example: sorted original prices 150, 90, 60 with this ad at 100 give rank 90. If nothing
     * qualifies, rank becomes 0.
     */
    private void assignPriceFromPool(NativeAdResponse nativeAd) {
        int eCpm = nativeAd.getAdInfo().getOriginalEcpm(); //原始ecpm
        logPoolState();
        List<NativeAdResponse> poolAds = new ArrayList<>();
        poolAds.addAll(primaryPool);
        poolAds.addAll(secondaryPool);
        sortByPriority(poolAds);
        int actualEcpm = 0;
        // 取池中第一个不高于原始ecpm的正价格
        for (int i = 0; i < poolAds.size(); i++) {
            if ((poolAds.get(i).getAdInfo().getOriginalEcpm() <= eCpm) && poolAds.get(i).getAdInfo().getOriginalEcpm() > 0) {
                actualEcpm = poolAds.get(i).getAdInfo().getOriginalEcpm();
                break;
            }
        }
        nativeAd.setRank(actualEcpm);
        nativeAd.getAdInfo().getExtra().rankPrice = actualEcpm;
        int finalPrice = nativeAd.getAdInfo().calculateSortPrice();
        nativeAd.getAdInfo().setSortPrice(finalPrice);
    }


    /**
     * Same selection as assignPriceFromPool, but only the rank is set; rankPrice and sort price
     * keep their previous values.
     */
    private void assignInsertPrice(NativeAdResponse nativeAd) {
        int eCpm = nativeAd.getAdInfo().getOriginalEcpm(); //原始ecpm
        logPoolState();
        List<NativeAdResponse> poolAds = new ArrayList<>();
        poolAds.addAll(primaryPool);
        poolAds.addAll(secondaryPool);
        sortByPriority(poolAds);
        int actualEcpm = 0;
        for (int i = 0; i < poolAds.size(); i++) {
            if ((poolAds.get(i).getAdInfo().getOriginalEcpm() <= eCpm) && poolAds.get(i).getAdInfo().getOriginalEcpm() > 0) {
                actualEcpm = poolAds.get(i).getAdInfo().getOriginalEcpm();
                break;
            }
        }
        nativeAd.setRank(actualEcpm);
    }


    /**
     * 还有需要获取广告的代码位 重新请求广告
     */
    private void matchNormalAd() {
        Map.Entry<Integer, SiteLoadEntry<NativeAdResponse>> nextEntry = findPriorityEntry(true);
        YYLog.logW(getLogTag(), "正常匹配广告，再请求广告，需要使用的广告位: " + (nextEntry != null ? "是否已经预加载: " + nextEntry.getValue().preloaded + " 是否已经匹配广告: " + nextEntry.getValue().matched : "空"));
        loadWithEntry(nextEntry, false);
    }

    /**
     * Priority variant: after the base handling it serves the entry from findPriorityEntry(false),
     * and any miss counts toward failCount, which canShowInsert compares with maxUnmetTimes.
     */
    @Override
    public void onAdRequestPriority() {
        super.onAdRequestPriority();
        Map.Entry<Integer, SiteLoadEntry<NativeAdResponse>> nextEntry = findPriorityEntry(false);
        YYLog.logW(getLogTag(), "优先匹配广告，再请求广告，需要使用的广告位: " + (nextEntry != null ? "是否已经预加载: " + nextEntry.getValue().preloaded + " 是否已经匹配广告: " + nextEntry.getValue().matched : "空"));
        loadWithEntry(nextEntry, true);
    }

    /**
     * Serves one waiting SiteLoadEntry; null, preloaded or already matched entries are ignored.
     * The site id prefers siteConfig.siteId, then the map key, then 15 when both are 0. For
     * example, key 7 with siteConfig id 0 uses 7, and key 0 with id 0 uses 15. setMatched(true)
     * follows only a successful hand-out. The requesting flag is lowered even after an exception,
     * because the catch swallows it.
     */
    private void loadWithEntry(Map.Entry<Integer, SiteLoadEntry<NativeAdResponse>> entry, boolean attemptPriority) {
        if (entry != null && !entry.getValue().preloaded && !entry.getValue().matched) {
            // 获取用于请求广告的广告位
            int targetSiteId = entry.getKey();
            if (DebugSettings.getInstance().getConfig().isDebug())
                AdLog.log(new String[]{getLogTag(), optimizeLogTag}, "需要使用广告的广告位: " + targetSiteId);
            setRequestingFlag(true);
            try {
                targetSiteId = entry.getValue().siteConfig.siteId != 0 ? entry.getValue().siteConfig.siteId : targetSiteId;
                int useSiteId = targetSiteId != 0 ? targetSiteId : 15;
                boolean isSuccess = tryLoadInsert(entry.getValue().listener, useSiteId, attemptPriority);
                if (isSuccess) {
                    entry.getValue().setMatched(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            setRequestingFlag(false);
            logPoolState();
        }
    }

    /**
     * Gives the listener the top-ranked pooled ad, or error 20005 with POOL_EMPTY. Each error exit
     * raises failCount only for priority attempts. On success it sets the scene by pageType,
     * rebinds and prices the ad, blocks further hand-outs through requestAllowed, and clears
     * failCount. It then stamps the actual placement and the hover or insert extras and delivers a
     * one-element list.
     */
    private boolean tryLoadInsert(SimpleAdLoadListener<NativeAdResponse> listener, int useSiteId, boolean attemptPriority) {
        if (getPoolSize() <= 0) {
            listener.onError(20005, AdErrors.POOL_EMPTY);
            if (attemptPriority) {
                failCount++;
            }
            return false;
        }
        //查找优先级最高的符合要求的广告
        List<NativeAdResponse> poolAds = new ArrayList<>();
        poolAds.addAll(primaryPool);
        poolAds.addAll(secondaryPool);
        if (poolAds.size() > 1) {
            sortByPriority(poolAds);
        }
        if (DebugSettings.getInstance().getConfig().isDebug()) {
            YYLog.logW(getLogTag(), "插屏可以使用的广告数量: " + poolAds.size());
            for (NativeAdResponse ad : poolAds) {
                AdInfo adDetail = ad.getAdInfo();
                AdContent slot = adDetail.getAdSlot().adContent;
                YYLog.logW(getLogTag(), "插屏可以使用的广告: " + adDetail.getCp() + " 类型: " + adDetail.getAdStyle() + " 配置代码位: " + adDetail.getConfigCodeSlot()
                        + " 实际请求代码位: " + adDetail.getRealCodeSlot() + " 阶数: " + slot.level
                        + " 广告竞价价格: " + adDetail.getEcpm() + " 广告价格权重: " + adDetail.getPriceWeight()
                        + " 广告排序价格: " + adDetail.getSortPrice() + " 广告保价: " + adDetail.getGuaranteedPrice()
                        + " 类型: " + adDetail.getMaterialType()
                        + " 广告尺寸: " + (ad.isVertical() ? "竖版" : "横版")
                        + " 广告请求类型：" + AdTypeNames.requestTypeName(slot.adSite)
                        + " 广告展示样式：" + AdTypeNames.showStyleName(slot.showType)
                        + " 时间: " + (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(adDetail.getLoadTime()))));
            }
        }
        if (poolAds.size() <= 0) {
            listener.onError(20005, AdErrors.POOL_EMPTY);
            if (attemptPriority) {
                failCount++;
            }
            return false;
        }
        // After sortByPriority the first element is the candidate; if it fails checkPrice, the
        // whole attempt fails.
        NativeAdResponse bestAd = poolAds.get(0);

        if (bestAd == null) {
            listener.onError(20005, AdErrors.POOL_EMPTY);
            if (attemptPriority) {
                failCount++;
            }
            return false;
        }
        // Rejects the best ad when its sort price is below hoverConfig.minPrice. Lower-priority ads
        // are not tried in its place.
        if (!checkPrice(bestAd)) {
            listener.onError(20005, AdErrors.POOL_EMPTY);
            if (attemptPriority) {
                failCount++;
            }
            return false;
        }
        // The scene value is 402 for pageType 75 and 422 for every other pageType.
        if (pageType == 75) {
            bestAd.setAdScene(402);
        } else {
            bestAd.setAdScene(422);
        }
        // Order matters: prepareAdForInsert reads the pool as it stands after bindAdToCache has
        // run.
        bindAdToCache(bestAd);
        prepareAdForInsert(bestAd);
        if (DebugSettings.getInstance().getConfig().isDebug()) {
            AdInfo adInfo = bestAd.getAdInfo();
            AdContent slot = adInfo.getAdSlot().adContent;
            AdLog.log(new String[]{getLogTag(), optimizeLogTag}, "插屏使用广告 广告商: " + adInfo.getCp() + " appKey: " + slot.appKey + " 配置代码位: " + adInfo.getConfigCodeSlot()
                    + " 实际请求代码位: " + adInfo.getRealCodeSlot()
                    + " 广告竞价价格: " + adInfo.getEcpm() + " 广告价格权重: " + adInfo.getPriceWeight()
                    + " 广告排序价格: " + adInfo.getSortPrice() + " 广告保价: " + adInfo.getGuaranteedPrice());
        }
        requestAllowed = false;
        failCount = 0;
        List<NativeAdResponse> responseAdList = new ArrayList<>();
        bestAd.getAdInfo().getExtra().actualPlacement = useSiteId;
        if (pageType == 75) {
            bestAd.getAdInfo().getExtra().setHover(true);
            // Delay in milliseconds; for example, delaySeconds 3 gives 3000, and no config gives
            // 0.
            bestAd.getAdInfo().getExtra().setHoverDelay(getHoverDelayMs());
        } else {
            bestAd.getAdInfo().getExtra().setInsert(true);
        }
        responseAdList.add(bestAd);
        listener.onSuccess(responseAdList);
        return true;
    }

    /**
     * Reads the persisted record for pageType 75 or 80. Any other pageType, or nothing stored,
     * yields a new DailyRecord, so callers never receive null.
     */
    private DailyRecord getDailyRecord() {
        DailyRecord hoverRecord = null;
        if (pageType == 75) {
            hoverRecord = AdKvStore.getScreenHoverInfo();
        } else if (pageType == 80) {
            hoverRecord = AdKvStore.getScreenInsertInfo();
        }
        if (hoverRecord == null) {
            hoverRecord = new DailyRecord();
        }
        return hoverRecord;
    }

    private int getHoverDelayMs() {
        if (hoverConfig == null) return 0;
        return hoverConfig.delaySeconds * 1000;
    }

    /**
     * Sum of both pool lists; getLoadedCount reports this same figure to the base class.
     */
    private int getPoolSize() {
        return primaryPool.size() + secondaryPool.size();
    }

    @Override
    public int getLoadedCount() {
        return getPoolSize();
    }

    /**
     * Builds a mode-0, count-1 AdSlot for one AdContent. An ExpressConfig is supplied only when
     * the adapter is an ExpressSizeAdapter and cp equals the literal below. siteId 5 uses the
     * screen width in dp by 60; every other site uses 690 by 338. The requestId is registered
     * before returning.
     */
    private AdSlot buildAdSlot(AdContent adContentItem, LoadConfig slot, int adType, RequestAdapter adapter) {
        ExpressConfig expressConfig = adapter instanceof ExpressSizeAdapter && "toutiao".equals(adContentItem.cp)
                ? ((ExpressSizeAdapter) adapter).getExpressConfig(adContentItem) : null;
        int width;
        int height;
        if (slot.siteId == 5) {
            width = YYUtils.px2dp(YYScreenUtil.getWidth(context));
            height = 60;
        } else {
            width = 690;
            height = 338;
        }
        AdSlot.Builder builder = createSlotBuilder(adContentItem, slot, adType, width, height, expressConfig);
        AdSlot adSlot = builder.setMode(0).setCount(1).build();
        registerRequest(adSlot.requestId);
        if (DebugSettings.getInstance().getConfig().isDebug()) {
            YYLog.logW(getLogTag(), (adSlot.adContent.bidding ? "竞价广告 " : "保价广告 ")
                    + " 缓存池开始请求广告 cp: " + adSlot.adContent.cp
                    + " placeId: " + adSlot.adContent.placeId
                    + " 阶数: " + adSlot.adContent.level
                    + " 广告请求类型：" + AdTypeNames.requestTypeName(adSlot.adContent.adSite)
                    + " 广告展示样式：" + AdTypeNames.showStyleName(adSlot.adContent.showType)
                    + " 位置: " + adSlot.adContent.position
                    + " 请求数量：" + adSlot.adContent.count
                    + " slot.requestAdType：" + adSlot.requestAdType
                    + " 需要广告的广告位：" + adSlot.siteId
                    + " 是否是翻页加速请求广告：" + (adSlot.siteId == 665)
                    + " 请求模式：" + getRequestMode());
        }
        return adSlot;
    }

    /**
     * Skips frequency-limited contents, maps adSite 0 to 63 and drops adSite 11, 13, 14, 16 and
     * 69. Value 12 is kept here, unlike in buildSlotsForInsert. Example: adSite values 0, 12 and
     * 13 yield two slots, built with types 63 and 12.
     */
    private List<AdSlot> buildSlotsFromContents(List<AdContent> requestContentList, LoadConfig handleSlot) {
        List<AdSlot> slots = new ArrayList<>();
        for (AdContent adContent : requestContentList) {
            if (AdFrequencyLimiter.get().isLimited(adContent, handleSlot.siteId)) {
                String log = "广告进行频控，广告商: " + adContent.cp + " 代码位: " + adContent.placeId;
                YYLog.logW(getLogTag(), log);
                continue;
            }
            int netType = adContent.adSite;
            if (netType == 0) netType = 63;
            if (netType != 11 && netType != 13 && netType != 14 && netType != 16 && netType != 69) {
                slots.add(buildAdSlot(adContent, handleSlot, netType, adapter));
            }
        }
        return slots;

    }

    /**
     * Layered-adapter variant: it has no frequency check, and adSite 12 is excluded along with 11,
     * 13, 14, 16 and 69 after 0 is mapped to 63.
     */
    private List<AdSlot> buildSlotsForInsert(List<AdContent> list, LoadConfig slot) {
        List<AdSlot> slots = new ArrayList<>();
        for (AdContent adContent : list) {
            int netType = adContent.adSite;
            if (netType == 0) netType = 63;
            if (netType != 11 && netType != 12 && netType != 13 && netType != 14 && netType != 16 && netType != 69) {
                slots.add(buildAdSlot(adContent, slot, netType, adapter));
            }
        }
        return slots;
    }

    /**
     * Refreshes the optimize flag, then builds slots for the given layer. When the first content
     * is parallel and the config is not a priority one, it keeps calling getLayerContents until a
     * layer produces at least one slot or comes back empty. Only that one extra layer is appended.
     * For a priority config whose first content is not parallel, the slots are cleared, so loadAd
     * ends the request. list.get(0) relies on loadAd passing a non-empty list.
     */
    private List<AdSlot> buildSlotsForLayer(List<AdContent> list, LoadConfig slot) {
        refreshLoaderState();
        // Holds the siteId, used only as the argument for fetching further layers.
        final int adType = slot.siteId;
        List<AdSlot> slots = buildSlotsFromContents(list, slot);
        if (list.get(0).parallel && !slot.isPriority()) {
            boolean isLoaded = false;
            // 继续取下一层，直到某层有可请求的广告或没有更多层
            while (!isLoaded) {
                List<AdContent> rsAdList = getLayerContents(adType);
                if (rsAdList.size() > 0) {
                    List<AdSlot> responseAdSlotList = buildSlotsFromContents(rsAdList, slot);
                    if (responseAdSlotList.size() > 0) {
                        slots.addAll(responseAdSlotList);
                        isLoaded = true;
                    }
                } else {
                    isLoaded = true;
                }
            }

        }
        if (slot.isPriority() && !list.get(0).parallel) {
            slots.clear();
        }
        return slots;
    }

    /**
     * Copies optimizeEnabled into the adapter's request tracker, or false when adConfig is null;
     * without an adapter nothing happens.
     */
    private void refreshLoaderState() {
        if (adapter == null) {
            return;
        }
        adapter.requestTracker.setOptimizeEnabled(adConfig != null && adConfig.config.optimizeEnabled);
    }

    /**
     * fail is true from onAdError and false from onAdLoaded.
     */
    private void reportAdContent(AdContent adContentItem, boolean fail) {
        AdFailureTracker.record(adContentItem, fail);
    }

    private void dispatchSlotsSafely(List<AdSlot> list) {
        try {
            dispatchSlots(list);
        } catch (Exception e) {
            e.printStackTrace();
            AppContext.reportException(e);
        }
    }

    /**
     * pageType 80 picks insertLogTag; 75 and every other value pick compelLogTag.
     */
    private String getLogTag() {
        if (pageType == 80) {
            return insertLogTag;
        }
        return compelLogTag;
    }

    /**
     * Debug-only dump of pooled ads whose cp equals the literal below, used before and after the
     * duplicate check in shouldAddToPool.
     */
    private void logGdtPoolAds(String prefix) {
        if (!DebugSettings.getInstance().getConfig().isDebug()) return;
        List<NativeAdResponse> poolAds = new ArrayList<>();
        poolAds.addAll(primaryPool);
        poolAds.addAll(secondaryPool);
        for (NativeAdResponse ad : poolAds) {
            if (!"guangdiantong".equals(ad.getAdInfo().getCp())) continue;
            YYLog.logW(getLogTag(), prefix + "池子中，检测广告商: " + ad.getAdInfo().getCp()
                    + " 广告价格: " + ad.getAdInfo().getEcpm()
                    + " 广告请求Id: " + ad.getAdInfo().getRequestId()
                    + " category: " + ad.getAdInfo().getExtra().category);
        }
    }

    private void logPoolState() {
        if (!DebugSettings.getInstance().getConfig().isDebug()) return;
        YYLog.logW(getLogTag(), "缓存池 广告数量: " + getPoolSize() + " 竞价池子数量: " + getBiddingPoolSize() + " 共用数量: " + getCommonPoolSize());
        logPoolCount(getLogTag());
        logPoolDetail(getLogTag());
    }

    /**
     * Null-tolerant, which shouldAddToPool depends on when no duplicate was found. It unbinds the
     * ad and then refreshes its pool entry.
     */
    private void bindAdToCache(NativeAdResponse nativeAd) {
        if (nativeAd == null) return;
        unbindAdFromCache(nativeAd);
        refreshAdInPool(nativeAd);
    }

    /**
     * Non-bidding ads keep their rank. Bidding ads take a pool-derived rank and sort price when
     * isPoolPriced. Otherwise they take a pool-derived rank only while awaiting priority, and
     * their own ecpm as rank in the remaining case.
     */
    private void prepareAdForInsert(NativeAdResponse nativeAd) {
        if (nativeAd.getAdInfo().isBidding()) {
            if (nativeAd.isPoolPriced()) {
                assignPriceFromPool(nativeAd);
            } else {
                if (nativeAd.isAwaitingPriority()) {
                    assignInsertPrice(nativeAd);
                } else {
                    nativeAd.setRank(nativeAd.getAdInfo().getEcpm());
                }
            }
        }
    }


    /**
     * Builds a combined list with secondaryPool ahead of primaryPool, sorts it by priority, and
     * passes the pickBest result to both handleBestAd and notifyBestAd.
     */
    private void selectBestAd() {
        List<NativeAdResponse> poolAds = new ArrayList<>();
        poolAds.addAll(secondaryPool);
        poolAds.addAll(primaryPool);
        sortByPriority(poolAds);

        NativeAdResponse bestAd = pickBest(poolAds);
        handleBestAd(bestAd);
        notifyBestAd(bestAd);
    }

    /**
     * Sends a loss notice with reason value 0 naming winPrice and winAd as the winner, using the
     * loser's original ecpm, then dispatches the loser.
     */
    private void reportBidLoss(NativeAdResponse response, int winPrice, String winAd) {
        BiddingReportBean bidResult = BidResultBuilder.build(response.getAdInfo().getOriginalEcpm(), response.getAdInfo().getCp(), winPrice, winAd, response.getAdInfo().isBidding(), AdUtils.getAdnName(response), AdUtils.getAdnId(response), AdUtils.getBidExtra(response));
        response.sendLossNotification(bidResult.price, 0, bidResult.advertiser, bidResult);
        dispatchAd(response);
    }

    /**
     * Overwrites the stored record with a new one carrying only the date, so the day's showCount
     * and shown flag revert to a new DailyRecord's values. Nothing is saved for pageTypes other
     * than 75 and 80.
     */
    private void saveDailyRecord(String date) {
        DailyRecord hoverRecord = new DailyRecord();
        hoverRecord.date = date;
        if (pageType == 75) {
            AdKvStore.saveScreenHoverInfo(hoverRecord);
        } else if (pageType == 80) {
            AdKvStore.saveScreenInsertInfo(hoverRecord);
        }
    }

    /**
     * Acts only when the pool exceeds poolUpperLimit. Ads are sorted with sortByEcpm, and the
     * first poolLowerLimit are kept aside. Ads at index poolUpperLimit minus targetPoolSize onward
     * in the remaining list are removed. targetPoolSize is poolLowerLimit, or the shared count
     * when that is smaller. Removed bidding ads get a loss notice, and every removed ad is unbound
     * and dispatched.
     */
    private void trimPool() {
        if (getPoolSize() <= poolUpperLimit) {
            return;
        }

        int targetPoolSize = poolLowerLimit;
        if (getSharedAdCount() < poolLowerLimit) {
            targetPoolSize = getSharedAdCount();
        }
        List<NativeAdResponse> allAds = new ArrayList<>();
        allAds.addAll(primaryPool);
        allAds.addAll(secondaryPool);
        sortByEcpm(allAds);
        List<NativeAdResponse> poolAds = new ArrayList<>();
        for (int i = poolLowerLimit; i < allAds.size(); i++) {
            poolAds.add(allAds.get(i));
        }
        sortByEcpm(poolAds);
        List<NativeAdResponse> rmList = new ArrayList<>();
        // Example: upper 10, lower 4, 6 shared ads and 13 pooled give a remaining list of 9.
        // Removal starts at index 10 minus 4, which is 6, so 3 ads go and 10 stay.
        for (int i = poolUpperLimit - targetPoolSize; i < poolAds.size(); i++) {
            rmList.add(poolAds.get(i));
        }
        if (DebugSettings.getInstance().getConfig().isDebug()) {
            YYLog.logW(getLogTag(), "移除多余广告之前，广告池广告数量: " + getPoolSize() + " 下限: " + poolLowerLimit + " 上限: " + poolUpperLimit
                    + " 公共广告池: " + getCommonPoolSize() + " 竞价广告池: " + getBiddingPoolSize());
        }
        NativeAdResponse referenceAd = null;
        NativeAdResponse firstOptionalAd = null;
        int winPrice = 0;
        String winCp = "";
        if (allAds.size() > 0) {
            referenceAd = allAds.get(0);
        }
        if (poolAds.size() > 0) {
            firstOptionalAd = poolAds.get(0);
        }
        // 取排序价格较高者作为竞败通知中的胜出广告
        if (firstOptionalAd != null) {
            if (referenceAd == null || referenceAd.getAdInfo().getSortPrice() <= firstOptionalAd.getAdInfo().getSortPrice()) {
                referenceAd = firstOptionalAd;
            }
        }

        // With both lists empty the winner fields stay 0 and the empty string.
        if (referenceAd != null) {
            winPrice = referenceAd.getAdInfo().getSortPrice();
            winCp = referenceAd.getAdInfo().getCp();
        }

        for (NativeAdResponse ad : rmList) {
            if (ad.getAdInfo().isBidding()) {
                BiddingReportBean bidResult = BidResultBuilder.build(ad.getAdInfo().getOriginalEcpm(), ad.getAdInfo().getCp(), winPrice, winCp, ad.getAdInfo().isBidding(), AdUtils.getAdnName(ad), AdUtils.getAdnId(ad), AdUtils.getBidExtra(ad));
                // Trimmed bidding ads use reason value 4, against 0 for the below-guarantee and
                // duplicate paths and 2 in onAdExpired.
                ad.sendLossNotification(bidResult.price, 4, bidResult.advertiser, bidResult);
            }
            // Non-bidding ads are removed as well, just without a notice.
            bindAdToCache(ad);
            dispatchAd(ad);
        }
        logPoolState();
    }

    /**
     * Bidding ads get a loss notice with reason value 2 naming optimalAd as the winner. Without
     * optimalAd the price is 0 and the winner cp empty. Non-bidding ads skip the notice, and the
     * base handling always runs last.
     */
    @Override
    public void onAdExpired(NativeAdResponse nativeAd, NativeAdResponse optimalAd) {
        if (nativeAd.getAdInfo().isBidding()) {
            int winPrice;
            String winCp;
            if (optimalAd != null) {
                winPrice = optimalAd.getAdInfo().getSortPrice();
                winCp = optimalAd.getAdInfo().getCp();
            } else {
                winCp = "";
                winPrice = 0;
            }
            BiddingReportBean bidResult = BidResultBuilder.build(nativeAd.getAdInfo().getOriginalEcpm(), nativeAd.getAdInfo().getCp(), winPrice, winCp, nativeAd.getAdInfo().isBidding(), AdUtils.getAdnName(nativeAd), AdUtils.getAdnId(nativeAd), AdUtils.getBidExtra(nativeAd));
            nativeAd.sendLossNotification(bidResult.price, 2, bidResult.advertiser, bidResult);
        }
        if (DebugSettings.getInstance().getConfig().isDebug()) {
            YYLog.logW(getLogTag(), "广告过期 placeId:  配置代码位: " + nativeAd.getAdInfo().getConfigCodeSlot()
                    + " 实际请求代码位: " + nativeAd.getAdInfo().getRealCodeSlot());
        }
        super.onAdExpired(nativeAd, optimalAd);
    }

    /**
     * 广点通广告：同一request_id与代码位在池中只保留价格较高的一个
     */
    @Override
    public boolean shouldAddToPool(NativeAdResponse response) {
        // Only responses whose cp equals this literal are checked. Others, and those with a null
        // or empty requestId, return true untouched.
        boolean isGdt = "guangdiantong".equals(response.getAdInfo().getCp());
        boolean canAdd = true;
        if (isGdt) {
            if (DebugSettings.getInstance().getConfig().isDebug()) {
                logGdtPoolAds("移除之前");
                YYLog.logW(gdtRepeatTag, "等待添加到池子的广告商: " + response.getAdInfo().getCp()
                        + " 广告价格: " + response.getAdInfo().getEcpm() + " 广告请求Id: "
                        + response.getAdInfo().getRequestId());
            }
            int ecpm = response.getAdInfo().getEcpm();
            String requestPlaceId = response.getAdInfo().getRealCodeSlot();
            String requestId = response.getAdInfo().getRequestId();
            // null becomes the empty string, so the isEmpty check below skips de-duplication for
            // both.
            if (requestId == null) {
                requestId = "";
            }
            if (!TextUtils.isEmpty(requestId)) {
                List<NativeAdResponse> poolAds = new ArrayList<>();
                poolAds.addAll(primaryPool);
                poolAds.addAll(secondaryPool);
                NativeAdResponse replacedAd = null;
                canAdd = true;
                int poolEcpm = 0;
                // A pooled ad with the same requestId and real code slot is replaced when the new
                // ecpm is at least as high, and a bidding one gets a loss notice at the new price.
                // A cheaper new ad sets canAdd false, and the scan continues; canAdd stays false
                // even if a later match is replaced. Example: pooled 50, new 60 means the old ad
                // is unbound and dispatched, and the new one is added. Pooled 70, new 60 returns
                // false, and a bidding new ad gets a loss notice at 70.
                for (NativeAdResponse poolAd : poolAds) {
                    if (!requestId.equals(poolAd.getAdInfo().getRequestId()) || !requestPlaceId.equals(poolAd.getAdInfo().getRealCodeSlot())) {
                        continue;
                    }
                    poolEcpm = poolAd.getAdInfo().getEcpm();
                    if (DebugSettings.getInstance().getConfig().isDebug()) {
                        YYLog.logW(gdtRepeatTag, "发现相同request_id的代码位，新广告是否能替换旧广告: " + (ecpm >= poolEcpm));
                    }
                    if (ecpm < poolEcpm) {
                        canAdd = false;
                        continue;
                    }
                    if (poolAd.getAdInfo().isBidding()) {
                        if (DebugSettings.getInstance().getConfig().isDebug()) {
                            YYLog.logW(gdtRepeatTag, "已经在池子的广点通广告，上报竞价失败，相同request_id的广告价格是: " + ecpm);
                        }
                        reportBidLoss(poolAd, ecpm, "guangdiantong");
                    }
                    replacedAd = poolAd;
                    break;
                }
                // replacedAd is null when nothing was replaced; bindAdToCache returns early on
                // null.
                bindAdToCache(replacedAd);
                if (canAdd) {
                    if (DebugSettings.getInstance().getConfig().isDebug()) {
                        YYLog.logW(gdtRepeatTag, "添加到广告池中 adRequestId: " + response.getAdInfo().getRequestId()
                                + " requestId: " + response.getAdInfo().getAdSlot().requestId + " category: " + response.getAdInfo().getExtra().category);
                    }
                } else if (response.getAdInfo().isBidding()) {
                    if (DebugSettings.getInstance().getConfig().isDebug()) {
                        YYLog.logW(gdtRepeatTag, "新返回的广点通，上报竞价失败，相同request_id的广告价格是: " + poolEcpm);
                    }
                    reportBidLoss(response, poolEcpm, "guangdiantong");
                }
                dispatchAd(replacedAd);
            }
            logGdtPoolAds("检测完之后");
        }
        return canAdd;
    }


    /**
     * 当前广告是否满足展示条件
     */
    public boolean canShowInsert(boolean pageIsAd) {
        if (hoverConfig == null || hoverConfig.maxCount == 0) {
            return false;
        }
        int currentCount = ReadScreenCache.getInstance().getInsertCount();
        String simpleDate = YYUtils.getSimpleDate();
        // A new day moves the exposure baseline to the current count, clears failCount and
        // persists a fresh record, so today's checks start over.
        if (!simpleDate.equals(lastDate)) {
            lastDate = simpleDate;
            lastExposureCount = currentCount;
            failCount = 0;
            saveDailyRecord(simpleDate);
        }
        if (DebugSettings.getInstance().getConfig().isDebug()) {
            YYLog.logW(getLogTag(), "连续不满足次数: " + failCount + " 配置次数: " + hoverConfig.maxUnmetTimes);
        }
        if (failCount >= hoverConfig.maxUnmetTimes && hoverConfig.maxUnmetTimes != 0) {
            return false;
        }
        // After at least one miss, only calls with pageIsAd true may go on.
        if (failCount > 0 && !pageIsAd) {
            return false;
        }
        if (!requestAllowed) {
            return false;
        }

        DailyRecord hoverRecord = getDailyRecord();
        if (DebugSettings.getInstance().getConfig().isDebug()) {
            YYLog.logW(getLogTag(), "检测是否能请求广告，开始倒计时判断, 当前次数: " + hoverRecord.showCount + " 配置次数: " + hoverConfig.maxCount + " 当前插页曝光次数: " + currentCount);
        }
        // Example: maxCount 3 with showCount 3 returns false; maxCount -1 skips this check;
        // maxCount 0 was already rejected above.
        if (hoverRecord.showCount >= hoverConfig.maxCount && hoverConfig.maxCount != -1) {
            if (DebugSettings.getInstance().getConfig().isDebug()) {
                YYLog.logW(getLogTag(), "次数超过，当前次数：" + hoverRecord.showCount + " 配置次数：" + hoverConfig.maxCount);
            }
            return false;
        }
        if (!hoverRecord.shown) {
            if (currentCount < hoverConfig.firstCount) {
                if (DebugSettings.getInstance().getConfig().isDebug()) {
                    YYLog.logW(getLogTag(), "当前插页曝光次数: " + (currentCount) + "秒，未达到首次次数" + hoverConfig.firstCount);
                }
                return false;
            }
        } else {
            // Example: baseline 20, current 25, intervalCount 8 gives 5, so false; at 28 the
            // interval reaches 8 and the check passes.
            int timeInterval = currentCount - lastExposureCount;
            if (timeInterval < hoverConfig.intervalCount) {
                if (DebugSettings.getInstance().getConfig().isDebug()) {
                    YYLog.logW(getLogTag(), "未达到阅读时长间隔：" + timeInterval + "次 配置间隔：" + hoverConfig.intervalCount);
                }
                return false;
            }
        }
        return true;
    }


    /**
     * Records a show: for pageType 75 or 80 it increments today's showCount, stores the current
     * insert exposure count as lastCount, marks shown and saves. It then reopens requestAllowed
     * and moves the in-memory baseline. Other pageTypes persist nothing but still update the flag
     * and baseline.
     */
    public void recordInsertShow() {
        if (pageType == 75) {
            DailyRecord hoverRecord = AdKvStore.getScreenHoverInfo();
            if (hoverRecord == null) {
                hoverRecord = new DailyRecord();
                hoverRecord.date = YYUtils.getSimpleDate();
            }
            hoverRecord.showCount++;
            hoverRecord.lastCount = ReadScreenCache.getInstance().getInsertCount();
            hoverRecord.shown = true;
            AdKvStore.saveScreenHoverInfo(hoverRecord);
        } else if (pageType == 80) {
            DailyRecord hoverRecord = AdKvStore.getScreenInsertInfo();
            if (hoverRecord == null) {
                hoverRecord = new DailyRecord();
                hoverRecord.date = YYUtils.getSimpleDate();
            }
            hoverRecord.showCount++;
            hoverRecord.lastCount = ReadScreenCache.getInstance().getInsertCount();
            hoverRecord.shown = true;
            AdKvStore.saveScreenInsertInfo(hoverRecord);
        }
        resetRequestFlag();
        lastExposureCount = ReadScreenCache.getInstance().getInsertCount();
    }

    public void resetRequestFlag() {
        requestAllowed = true;
    }

    /**
     * Every siteId gets a limit of 0.
     */
    @Override
    public int getSiteAdLimit(int siteId) {
        return 0;
    }

    /**
     * Fails without config, or when the sort price is below minPrice, with equal passing. Example:
     * minPrice 100 with sort price 99 fails. A pass reports a show event, and in this class only
     * tryLoadInsert calls it, just before handing the ad out.
     */
    private boolean checkPrice(NativeAdResponse response) {
        if (hoverConfig == null) return false;
        if (response.getAdInfo().getSortPrice() < hoverConfig.minPrice) {
            if (DebugSettings.getInstance().getConfig().isDebug())
                YYLog.logW(getLogTag(), "排序价格小于配置，排序价格：" + response.getAdInfo().getSortPrice() + " 配置ecpm：" + hoverConfig.minPrice);
            return false;
        }
        AppContext.reportEvent("12-74-3", "show", 0, "", new HashMap<>());
        return true;
    }


    /**
     * Routes each slot by requestAdType: 10, 15 and 12 have dedicated loaders, and any other
     * value, such as 63, goes to loadDefaultSlot.
     */
    private void dispatchSlots(List<AdSlot> adSlots) {
        for (AdSlot slot : adSlots) {
            if (slot.requestAdType == 10) {
                loadType10Slot(slot);
            } else if (slot.requestAdType == 15) {
                loadType15Slot(slot);
            } else if (slot.requestAdType == 12) {
                loadType12Slot(slot);
            } else {
                loadDefaultSlot(slot);
            }
        }
    }
}
