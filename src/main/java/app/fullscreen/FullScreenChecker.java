/*
 * Decides which native ads may take the full-screen, area or banner slot, and which cached
 * candidate wins when ads are compared one after another. selectMultiFullScreenAd walks a list and
 * calls decideAdOrder for each ad against the best ad reserved so far. decideAdOrder gates the new
 * ad, then hands it to one sort strategy (percent, placeholder, budget, cpc, weight/type match, or
 * the plain filter); that strategy leaves one of the two ads marked with state 1 (cached) or 2
 * (immediate) and resets the other. The mode checks combine a per-cp config from FullScreenManager
 * with reading-duration gates: the read duration must reach a minimum, and the time elapsed since
 * the duration stored at the last click must exceed an interval. The caching-side checks lower
 * those thresholds by getRetentionSeconds, so an ad can be reserved before it could be shown; the
 * only field is TAG, and all other state lives on the ads and in the FullScreenManager and
 * AppContext singletons.
 */
package app.fullscreen;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.evveza.common.YYLog;

import app.ad.core.AppContext;
import app.ad.strategy.model.StrategyConfig;
import app.core.ad.base.content.AdContent;
import app.ad.core.base.info.common.basic.NativeAd2;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.core.ad.fullscreen.limit.SameMaterialLimiter;
import app.core.debug.DebugSettings;
import app.ad.core.AdManager;

import java.util.HashMap;
import java.util.List;

/**
 * 全屏广告触发检查
 */
public class FullScreenChecker {


    // 满足首次阅读时长和点击间隔时，标记为马上执行
    public static boolean applyFullScreenIfReady(NativeAd2 resp) {
        // The value from getTodayTouchCount is used as the reading duration recorded at the last
        // full-screen click; zero means no click is recorded, which the check below treats as
        // ready.
        int lastClickTime = FullScreenManager.getInstance().getTodayTouchCount();
        int currentReadTime = AppContext.getReadDuration();
        int disTime = currentReadTime - lastClickTime;
        // The minimum-duration gate runs first, so nothing fires before it even when no click is
        // recorded. Example: minimum 60 and read duration 40 give false.
        if (currentReadTime < FullScreenManager.getInstance().getMinIntervalSeconds()) {
            return false;
        }
        // Example: last click at 100, interval 30 and read 131 give 31 > 30, so the ad is forced
        // to site id 15 with state 2; read 130 gives exactly 30 and fails, because the comparison
        // is strict.
        if (lastClickTime == 0 || disTime > FullScreenManager.getInstance().getIntervalSeconds()) {
            resp.setSiteId(15);
            resp.setFullScreenState(2);
            return true;
        }
        return false;
    }

    private static void handleCpcSort(NativeAd2 response, NativeAd2 firstReservedAd, int siteId, boolean isLastAd, boolean isMulti) {
        // Cpc strategy: the new ad's cpc level is compared with the sortLevel stored on the
        // reserved ad, and a lower non-negative level wins. Only the winner keeps its full-screen
        // marks, and the level-based branches promote it to state 2 only on the last ad, when its
        // mode is 2 and siteId is 15.
        int newAdPosInCircle = AdSortStrategy.getInstance().getCpcLevel(response);
        if (firstReservedAd != null) {
            // If the reserved ad's cp passes shouldSkipForCp and the ad is a priority ad, while
            // the new ad's cp does not pass, the old ad wins outright and the levels are never
            // compared.
            boolean preIsFullFeature = FullScreenManager.getInstance().shouldSkipForCp(firstReservedAd.getAdInfo().getCp());
            if(preIsFullFeature
                    && AdSortStrategy.getInstance().isPriorityAd(firstReservedAd)
                    && !FullScreenManager.getInstance().shouldSkipForCp(response.getAdInfo().getCp())){
                YYLog.logD(TAG, "旧广告满足广点通、头条、百度优先执行，新广告不满足");
                // This promotion does not require isLastAd, unlike the level-based branches below.
                if(getFullScreenModeForAd(firstReservedAd, isMulti) == 2 && siteId == 15){
                    YYLog.logD(TAG, "旧广告满足广点通、头条、百度优先执行，新广告不满足，旧广告设置满上执行");
                    firstReservedAd.setFullScreenState(2);
                }
                response.resetFullScreen();
                return;
            }
            int prevAdPosInCircle = firstReservedAd.getAdInfo().getExtra().sortLevel;
            YYLog.logD(TAG, "新广告层级：" + newAdPosInCircle + " 旧广告层级：" + prevAdPosInCircle);
            // A negative new level means unranked and always loses; a tie keeps the old ad.
            // Example: new 3 and old 3 keep the old ad; new 1 and old 3 cache the new one.
            if (newAdPosInCircle < 0 || newAdPosInCircle >= prevAdPosInCircle) {
                YYLog.logD(TAG, "保留旧广告，过滤新广告，全屏cpc");
                response.resetFullScreen();
                // The surviving old ad is re-tagged with site id 15 and hit type 2, the same hit
                // type decideAdOrder gives cpc hits.
                firstReservedAd.setSiteId(15);
                firstReservedAd.setHitType(2);
                if (isLastAd && getFullScreenModeForAd(firstReservedAd, isMulti) == 2 && siteId == 15) {
                    YYLog.logD(TAG, "旧广告设置为马上执行");
                    firstReservedAd.setFullScreenState(2);
                }
            } else {
                YYLog.logD(TAG, "缓存新广告，旧广告重置");
                // State 1 caches the new ad, and the old ad loses its marks, so at most one of the
                // pair stays marked.
                response.setFullScreenState(1);
                firstReservedAd.resetFullScreen();
                if (isLastAd && getFullScreenModeForAd(response, isMulti) == 2 && siteId == 15) {
                    YYLog.logD(TAG, "新广告设置为马上执行");
                    response.setFullScreenState(2);
                }
            }
        } else {
            // With no reserved ad the new ad keeps whatever marks it arrived with, and this branch
            // can only promote it.
            if (isLastAd && getFullScreenModeForAd(response, isMulti) == 2 && siteId == 15) {
                YYLog.logD(TAG, "新广告设置为马上执行");
                response.setFullScreenState(2);
            } else {
                YYLog.logD(TAG, "新广告不满足马上执行，缓存新广告");
            }
        }
    }

    private static void handlePercentSort(NativeAd2 response, NativeAd2 firstReservedAd, int siteId, boolean isMulti) {
        // Percent hits always beat the reserved ad without any level comparison. The new ad is
        // tagged hit type 5 and cached with state 1, and it is promoted to 2 whenever its mode is
        // 2 and siteId is 15. Unlike the cpc path, promotion does not wait for the last ad, and
        // the old ad is always reset.
        response.setHitType(5);
        response.setFullScreenState(1);
        if (DebugSettings.getInstance().getDebugConfig().isLogEnabled()) {
            String str = "新广告满足广告触发逻辑 缓存新广告 cp：" + response.getAdInfo().getCp() +
                    " 排序价格：" + response.getAdInfo().getSortPrice() + " 确认模式：" + getFullScreenModeForAd(response, isMulti)
                    + " prevAdContainsFullMode：" + false;
        }
        // The mode is recomputed from current timing and quota here, so the result can differ from
        // the value computed for the debug string above if the manager state changes in between.
        if (getFullScreenModeForAd(response, isMulti) == 2 && siteId == 15) {
            YYLog.logD(TAG, "新广告设置为马上执行");
            response.setFullScreenState(2);
        }else {
            YYLog.logD(TAG, "缓存新广告");
        }
        if (firstReservedAd != null) {
            YYLog.logD(TAG, "缓存新广告，旧广告重置");
            firstReservedAd.resetFullScreen();
        }
    }


    /**
     * Log tag shared by every YYLog call in this class.
     */
    private static final String TAG = "CheckFullScreen";

    /**
     *  占位排序逻辑
     * @param response 新广告
     * @param firstReservedAd 旧广告
     * @param siteId 广告位代表数字
     * @param isLastAd 是否是最后一个广告
     * @param isMulti 是否是多拼广告
     */
    public static void handlePlaceholderSort(NativeAd2 response, NativeAd2 firstReservedAd, int siteId, boolean isLastAd, boolean isMulti){
        // Placeholder level 0 is special: it beats any reserved ad and may be promoted before the
        // last ad. A positive level wins when it is below the old level or when the old level is
        // negative; a negative new level always loses.
        int curCp = AdSortStrategy.getInstance().getPlaceholderLevel(response);
        response.setHitType(6); // 6：占位排序
        if(firstReservedAd != null){
            int prevCp = firstReservedAd.getAdInfo().getExtra().sortLevel;
            YYLog.logD(TAG, "新广告层级：" + curCp + " 旧广告层级：" + prevCp);
            // Because && binds tighter than ||, this reads curCp == 0 || (curCp > 0 && (curCp <
            // prevCp || prevCp < 0)). Examples: cur 2 and prev 5 pick the new ad; cur 2 and prev
            // -1 pick the new ad; cur -1 keeps the old one; cur 5 and prev 5 keep the old one.
            if(curCp == 0 || curCp > 0 && (curCp < prevCp || prevCp < 0)){
                YYLog.logD(TAG, "缓存新广告，旧广告重置");
                response.setFullScreenState(1);
                firstReservedAd.resetFullScreen();
                // Allowing curCp == 0 here lets a top-level ad be promoted before traversal ends,
                // while other winners wait for isLastAd.
                if((isLastAd || curCp == 0) && getFullScreenModeForAd(response, isMulti) == 2 && siteId == 15){
                    YYLog.logD(TAG, "新广告设置为马上执行");
                    response.setFullScreenState(2);
                }
            }else {
                YYLog.logD(TAG, "保留旧广告，过滤新广告，占位排序");
                response.resetFullScreen();
                // The old ad keeps site id 15 and is re-tagged hit type 6, so its tag reflects the
                // strategy that kept it.
                firstReservedAd.setSiteId(15);
                firstReservedAd.setHitType(6);
                if(isLastAd && getFullScreenModeForAd(firstReservedAd, isMulti) == 2 && siteId == 15){
                    YYLog.logD(TAG, "旧广告设置为马上执行");
                    firstReservedAd.setFullScreenState(2);
                }
            }
        }else {
            // Without a reserved ad the same rule applies: a level-0 ad or the last ad may be
            // promoted, and anything else keeps its current marks.
            if((isLastAd || curCp == 0) && getFullScreenModeForAd(response, isMulti) == 2 && siteId == 15){
                YYLog.logD(TAG, "新广告设置为马上执行");
                response.setFullScreenState(2);
            }else {
                YYLog.logD(TAG, "新广告不满足马上执行，缓存新广告");
            }
        }
    }


    /**
     * @param response               新广告
     * @param firstReservedAd        已预留的旧广告
     * @param siteId                 广告位代表数字
     * @param isLastAd               是否是最后一个广告
     * @param prevAdContainsFullMode 上一个即将使用的广告是否包含全屏属性
     * @param isMulti                是否是多拼广告
     */
    public static void decideAdOrder(NativeAd2 response, NativeAd2 firstReservedAd, int siteId, boolean isLastAd,
                         boolean prevAdContainsFullMode, boolean isMulti
    ) {
        // The diagnostic string of timing thresholds and both ads is built only when logging is
        // enabled; none of the decisions below read it.
        if (DebugSettings.getInstance().getDebugConfig().isLogEnabled()) {
            String tip = "=====================开始对比=========================";
            tip += "\n上次点击阅读时长: " + FullScreenManager.getInstance().getTodayTouchCount() + " 时间间隔: " + FullScreenManager.getInstance().getIntervalSeconds()
                    + " 缓存时间: " + FullScreenManager.getInstance().getRetentionSeconds() + " 首次阅读时长: "
                    + FullScreenManager.getInstance().getMinIntervalSeconds() + " 阅读时长: " + AppContext.getReadDuration()
                    + " 广告位: " + siteId + " 上一个即将使用的广告是否包含全屏属性: " + prevAdContainsFullMode +
                    " 是否是最后一个广告: " + isLastAd;
            tip += "\n进行新旧广告比对 新广告商: " + response.getAdInfo().getCp() + " 新广告代码位: " + response.getAdInfo().getAdSlot().config.content.placeId
                    + " 排序价格: " + response.getAdInfo().getSortPrice() + " 新广告bidding平均ecpm: " + response.getAdInfo().getBidPrice()
                    + " 新广告cp+标题的md5: " + response.getAdInfo().getExtra().titleMd5;
            if (firstReservedAd != null) {
                tip += " 旧广告商: " + firstReservedAd.getAdInfo().getCp() + " 旧广告代码位: " + firstReservedAd.getAdInfo().getAdSlot().config.content.placeId
                        + " 旧广告排序价格: " + firstReservedAd.getAdInfo().getSortPrice() + " 旧广告bidding平均ecpm: " + firstReservedAd.getAdInfo().getBidPrice()
                        + " 旧广告是否满足广告触发逻辑: " + firstReservedAd.isTriggerMatched() + " 旧广告cp+标题的md5: " + firstReservedAd.getAdInfo().getExtra().titleMd5;
            } else {
                tip += " 没有遍历到旧广告";
            }
        }
        // Before the last ad, a non-reservable ad returns with nothing changed. On the last ad it
        // still goes through the checks below, so the reserved ad can be settled.
        if (!isLastAd && !response.isReservable()) {
            YYLog.logD(TAG, "广告不支持被预留");
            return;
        }

        // When the previously chosen ad already carries full-screen attributes, neither the new ad
        // nor the reserved ad is touched. selectMultiFullScreenAd always passes false here.
        if (prevAdContainsFullMode) {
            return;
        }
        // 需要排除的广告，只在最后一个广告时处理预留逻辑
        if(AdSortStrategy.getInstance().isExcludedAd(response)){
            // An excluded ad that is not last leaves both ads as they are. On the last ad, budget
            // sort takes precedence over cpc, and otherwise applyFilter keeps the reserved ad with
            // its existing hit type.
            if (isLastAd) {
                if(AdSortStrategy.getInstance().hasBudgetSort()){
                    BudgetSortHandler.handle(response, firstReservedAd, siteId, true, isMulti);
                }else if(AdSortStrategy.getInstance().hasCpcSort()){
                    handleCpcSort(response, firstReservedAd, siteId, true, isMulti);
                } else {
                    // Passing false for isCanUseFullScreen means that, with no reserved ad, the
                    // excluded ad itself is never promoted.
                    applyFilter(response, firstReservedAd, siteId, true, false, firstReservedAd != null ?  firstReservedAd.getHitType() : 0, isMulti);
                }
            }
            return;
        }
        // 判断广告是否匹配全屏规则
        if (!checkLevelMatch(response, isMulti)) {
            DebugSettings.getInstance().getDebugConfig().isLogEnabled();
            // A failing ad matters only on the last ad, where applyFilter settles the reserved ad;
            // false for isCanUseFullScreen keeps the failed ad from being promoted.
            if (isLastAd) {
                applyFilter(response, firstReservedAd, siteId, true, false, firstReservedAd != null ? firstReservedAd.getHitType() : 0, isMulti);
            }
            return;
        }
        DebugSettings.getInstance().getDebugConfig().isLogEnabled();
        // Once checkLevelMatch passes, the ad is tagged site id 15 before any strategy runs, so
        // every branch below sees it already tagged.
        response.setSiteId(15);
        // Strategy order matters: percent, placeholder, budget, cpc, weight/type match, then the
        // plain filter. Only the first applicable strategy runs, and the hit type set on entry is
        // 5, 6, 4, 2, 3 and 1 respectively.
        if(AdSortStrategy.getInstance().isPercentHit(response.getAdInfo().getCp())){
            YYLog.logD(TAG, "新广告命中百分比逻辑");
            handlePercentSort(response, firstReservedAd, siteId, isMulti);
        }else if(AdSortStrategy.getInstance().hasPlaceholderSort()){
            YYLog.logD(TAG, "有占位排序配置，走占位排序逻辑");
            handlePlaceholderSort(response,firstReservedAd, siteId, isLastAd, isMulti);
        }else if(AdSortStrategy.getInstance().hasBudgetSort()){
            response.setHitType(4);
            YYLog.logD(TAG, "有预算排序配置,走预算排序逻辑");
            BudgetSortHandler.handle(response, firstReservedAd, siteId, isLastAd, isMulti);
        } else if (AdSortStrategy.getInstance().hasCpcSort()) {
            response.setHitType(2);
            YYLog.logD(TAG, "有cpc配置,走cpc逻辑");
            handleCpcSort(response, firstReservedAd, siteId, isLastAd, isMulti);
        }else if(AdSortStrategy.getInstance().isWeightHit(response) || FullScreenManager.getInstance().matchAdType(response)){
            // A weight or ad-type match behaves like a percent hit: the new ad replaces the
            // reserved one at once, without waiting for the last ad.
            response.setHitType(3);
            response.setFullScreenState(1);
            if (DebugSettings.getInstance().getDebugConfig().isLogEnabled()) {
                String str = "新广告满足广告触发逻辑 缓存新广告 cp：" + response.getAdInfo().getCp() +
                        " 排序价格：" + response.getAdInfo().getSortPrice() + " 确认模式：" + getFullScreenModeForAd(response, isMulti)
                        + " prevAdContainsFullMode：" + false;
            }
            if(getFullScreenModeForAd(response, isMulti) == 2 && siteId == 15){
                YYLog.logD(TAG, "新广告设置为马上执行");
                response.setFullScreenState(2);
            }else {
                YYLog.logD(TAG, "缓存新广告");
            }
            if (firstReservedAd != null) {
                YYLog.logD(TAG, "缓存新广告，旧广告重置");
                firstReservedAd.resetFullScreen();
            }
        }else {
            // No strategy applied, so the hit type is 1 and applyFilter keeps any reserved ad.
            // True for isCanUseFullScreen lets this ad be promoted only if it is last and nothing
            // was reserved.
            response.setHitType(1);
            applyFilter(response, firstReservedAd, siteId, isLastAd, true, 1, isMulti);
        }
    }


    /**
     * 进行剔除逻辑
     * @param response 新广告
     * @param firstReservedAd 旧广告
     * @param siteId 广告位
     * @param isLastAd 当前是否遍历结束
     * @param isCanUseFullScreen 新广告是否可以上全屏
     * @param fullScreenHitType 广告满足逻辑
     * @param isMulti 是否是多拼广告
     */
    private static void applyFilter(NativeAd2 response, NativeAd2 firstReservedAd, int siteId, boolean isLastAd,
                          boolean isCanUseFullScreen, int fullScreenHitType, boolean isMulti) {
        // The reserved ad always wins here: the new ad is reset and the old one adopts
        // fullScreenHitType. Callers pass either the old ad's own hit type (0 when there is none)
        // or 1.
        if (firstReservedAd != null) {
            response.resetFullScreen();
            firstReservedAd.setSiteId(15);
            firstReservedAd.setHitType(fullScreenHitType);
            YYLog.logD(TAG, "保留旧广告，过滤新广告，遍历结束");
            // The kept ad is promoted only at the end of traversal; before that it stays in
            // whatever cached state it already had.
            if (isLastAd && getFullScreenModeForAd(firstReservedAd, isMulti) == 2 && siteId == 15) {
                YYLog.logD(TAG, "旧广告设置为马上执行");
                firstReservedAd.setFullScreenState(2);
            }
        } else {
            // Without a reserved ad, the new ad needs isCanUseFullScreen, isLastAd, mode 2 and
            // siteId 15 all together; otherwise its marks are left unchanged.
            if (isCanUseFullScreen && isLastAd && getFullScreenModeForAd(response, isMulti) == 2 && siteId == 15) {
                YYLog.logD(TAG, "新广告设置为马上执行");
                response.setFullScreenState(2);
            } else {
                YYLog.logD(TAG, "新广告不满足触发逻辑，缓存新广告");
            }
        }
    }



    /**
     * 从多拼广告中选出全屏广告
     */
    public static NativeAd2 selectMultiFullScreenAd(List<NativeAd2> list) {
        // Returns the ad to show immediately in full screen, or null. The timing gate and the
        // daily limit are checked before any ad is reset, so a null return from these gates leaves
        // earlier marks on the list untouched.
        YYLog.logD(TAG, "=====================开始多拼全屏判断=========================");
        if(!canCacheNow()){
            YYLog.logD(TAG, "未达到缓存时间，不触发");
            YYLog.logD(TAG, "=====================多拼全屏判断结束=========================");
            return null;
        }
        if(FullScreenManager.getInstance().isDailyLimitReached()){
            YYLog.logD(TAG, "超过当日总次数不触发");
            YYLog.logD(TAG, "=====================多拼全屏判断结束=========================");
            return null;
        }
        // Clearing every mark first makes isFullScreenMarked and isImmediate below reflect only
        // this pass.
        for(NativeAd2 ad : list){
            ad.resetFullScreen();
        }
        // bestAd is the reserved candidate passed to decideAdOrder as the old ad, and selectedAd
        // is the ad chosen for immediate use. index counts from 1, so index == size flags the last
        // ad.
        NativeAd2 bestAd = null;
        NativeAd2 selectedAd = null;
        int size = list.size();
        int index = 0;
        for (NativeAd2 ad : list) {
            index++;
            // This is break, not continue: once the daily limit or the caching time fails for one
            // ad, the rest of the list is not examined.
            if(shouldSkipAd(ad)){
                break;
            }
            // siteId is fixed at 15 and isMulti is true, which waives the price floors in the mode
            // checks.
            decideAdOrder(ad, bestAd, 15, index == size, false, true);
            // The first marked ad that is not a trigger match becomes the reserved candidate.
            if (bestAd == null && ad.isFullScreenMarked() && !ad.isTriggerMatched()) {
                bestAd = ad;
            } else if (AdSortStrategy.getInstance().hasBudgetSort() || AdSortStrategy.getInstance().hasCpcSort()) {
                if (bestAd != null && bestAd.isImmediate()) {
                    DebugSettings.getInstance().getDebugConfig().isLogEnabled();
                    selectedAd = bestAd;
                    break;
                }
                if (ad.isFullScreenMarked()) {
                    if (ad.isImmediate()) {
                        if (bestAd != null) {
                            bestAd.resetFullScreen();
                        }
                        selectedAd = ad;
                        break;
                    }
                    bestAd = ad;
                }
            } else if (ad.isFullScreenMarked() && ad.isTriggerMatched()) {
                if (bestAd != null) {
                    bestAd.resetFullScreen();
                }
                if (ad.isImmediate()) {
                    selectedAd = ad;
                }
                break;
            }
        }
        // A candidate that is not immediate is replaced by selectedAd, which may be null.
        if (bestAd == null || !bestAd.isImmediate()) {
            bestAd = selectedAd;
        }
        if (bestAd == null) {
            // 没有选出广告时，取第一个未标记全屏的广告
            for (NativeAd2 ad : list) {
                if (!ad.isFullScreenMarked()) {
                    bestAd = ad;
                    break;
                }
            }
        }
        // An ad picked by the unmarked fallback fails this check, so that path ends in null; only
        // a marked immediate ad is returned.
        if (bestAd != null && bestAd.isFullScreenMarked() && bestAd.isImmediate()) {
            YYLog.logD(TAG, "找到多拼全屏广告，cp:" + bestAd.getAdInfo().getCp() + ",price:" + bestAd.getAdInfo().getSortPrice());
            YYLog.logD(TAG, "=====================多拼全屏判断结束=========================");
            return bestAd;
        }
        YYLog.logD(TAG, "=====================多拼全屏判断结束=========================");
        return null;
    }

    private static String getImageUrl(NativeAd2 response) {
        String imgUrl = "";
        // Only Baidu ads of type NativeAdBase give an image URL. For every other ad the empty URL
        // makes the keyword filter pass.
        if (!(response instanceof NativeAdBase)) {
            return imgUrl;
        }
        NativeAdBase nativeAdData = (NativeAdBase) response;
        // Only the first image URL is taken; a null or empty list leaves the empty string.
        if ("baidu".equals(response.getAdInfo().getCp())) {
            List<String> imgUrls = nativeAdData.getImageUrls();
            if (imgUrls != null && imgUrls.size() > 0) {
                imgUrl = imgUrls.get(0);
            }
        }
        return imgUrl;
    }

    /**
     * Fallback mode for yydsp ads that have no cp config: returns 2 when price, timing and click
     * quota allow, and 0 otherwise; it never returns the area mode 1.
     */
    private static int getBidMode(NativeAd2 response, boolean isMulti) {
        DebugSettings.getInstance().getDebugConfig().isLogEnabled();
        if(response.getAdInfo().getAdSlot().config.content == null){
            return 0;
        }
        String adName = response.getAdInfo().getCp();
        int fullFloor = response.getAdInfo().getSortPrice();
        // The price floor comes from getTouchLimit, and multi-pin ads skip it.
        if (fullFloor < FullScreenManager.getInstance().getTouchLimit()) {
            if(!isMulti){
                DebugSettings.getInstance().getDebugConfig().isLogEnabled();
                return 0;
            }
        }
        int autoClickTime = FullScreenManager.getInstance().getTodayTouchCount();
        int currentTime = AppContext.getReadDuration();
        int disTime = currentTime - autoClickTime;
        if (currentTime < FullScreenManager.getInstance().getMinIntervalSeconds()) {
            DebugSettings.getInstance().getDebugConfig().isLogEnabled();
            return 0;
        }
        // Same timing rule as canCacheNow: when a click is recorded, the elapsed read duration
        // must strictly exceed the interval.
        if (autoClickTime != 0 && disTime <= FullScreenManager.getInstance().getIntervalSeconds()) {
            return 0;
        }
        if (DebugSettings.getInstance().getDebugConfig().isLogEnabled()) {
            String tip = "是否还有点击次数: " + FullScreenManager.getInstance().shouldShowAd(adName, isYydspAd(response));
        }
        // The outcome depends on whether shouldShowAd still grants a click for this cp, and
        // whether the ad is yydsp is passed along to it.
        int ret = FullScreenManager.getInstance().shouldShowAd(adName, isYydspAd(response)) ? 2 : 0;
        return ret;
    }

    private static int getLevelOfItem(String cp, int readTime, StrategyConfig.CpConfig.CpItem item,
                                      HashMap<String, List<Integer>> levelMap) {
        // Returns the minimum content level an ad needs under this item. Callers test
        // adContent.level >= level, so a result of 0 is met by any content level of 0 or more; a
        // missing item, an item with level 0, or a null map all give 0.
        if (item == null || item.level == 0 || levelMap == null) {
            return 0;
        }
        // Within remedyTime the configured level applies unchanged.
        if (readTime <= item.remedyTime) {
            return item.level;
        }
        // A decreaseLevelTime of 0 turns stepping down off, and it also guards the division below.
        if (item.decreaseLevelTime == 0) {
            return 0;
        }
        List<Integer> levelList = levelMap.get(cp);
        if (levelList == null || levelList.size() == 0) {
            return 0;
        }

        int slotSlipMinutes;
        // 模式1以区域的首次阅读时长为起点，其余以全屏的首次阅读时长为起点
        if (item.type == 1) {
            slotSlipMinutes = FullScreenManager.getInstance().getCacheMinutes();
        } else {
            slotSlipMinutes = FullScreenManager.getInstance().getMinIntervalSeconds();
        }
        //降档位置 = (当前阅读时长 - max(配置时长, 起始时长)) / 降档间隔 + 不低于配置档位的档位数
        int tmpTime = readTime - Math.max(item.remedyTime, slotSlipMinutes);
        // With a list ordered from highest to lowest, proConfig is the index just past the
        // configured level, and each full decreaseLevelTime step moves one entry lower. A negative
        // tmpTime (read time between remedyTime and the start point) pulls the index back, since
        // Java division truncates toward zero.
        int proConfig = countLevelsAtLeast(item.level, levelList);
        // Example: remedyTime 20, start 30, read 35, decreaseLevelTime 5, level 3, list
        // [5,4,3,2,1]. tmpTime is 5 and proConfig is 3, so lowerTimes is 1+3=4 and the result is
        // 1. With read 50, tmpTime is 20 and lowerTimes is 7, which is at least 5, so the result
        // is 0.
        int lowerTimes = tmpTime / item.decreaseLevelTime + proConfig;
        if (lowerTimes >= levelList.size()) {
            // 超出档位列表
            DebugSettings.getInstance().getDebugConfig().isLogEnabled();
            return 0;
        }


        return levelList.get(lowerTimes);
    }

    /**
     * Counts the entries that are at least level; level 0 or a null list gives 0.
     */
    private static int countLevelsAtLeast(int level, List<Integer> levelList) {
        int count = 0;
        if (levelList == null || level == 0) {
            return count;
        }
        for (int i : levelList) {
            if (i >= level) {
                count++;
            }
        }
        return count;
    }


    /**
     * 获取对应的全屏模式
     *
     * @param response  广告
     * @param levelMap  档位列表
     * @param adImgUrl  广告图片地址
     * @param isMulti   是否是多拼广告
     * @return 0不满足，1区域模式，2全屏模式
     */
    private static int getFullScreenMode(NativeAd2 response, HashMap<String, List<Integer>> levelMap, String adImgUrl, boolean isMulti) {
        // Rejections come before any timing work: exclusion, missing content, readiness for source
        // type 10, showability, the Baidu keyword filter, then the per-cp config. Without a
        // config, only yydsp ads with a positive slide count limit go on, through getBidMode.
        if(AdSortStrategy.getInstance().isExcludedAd(response)){
            return 0;
        }
        AdContent adContent = response.getAdInfo().getAdSlot().config.content;
        String adName = response.getAdInfo().getCp();
        if(adContent == null){
            return 0;
        }
        // 1.类型为10的广告，需要广告商已就绪
        if (10 == adContent.sourceType) {
            if (!AdManager.isReady(adName)) {
                return 0;
            }
        }
        // 2.广告不可展示时不触发
        if (!response.isShowable()) {
            return 0;
        }
        //  3.过滤指定百度关键字的广告
        if (isIgnoredBaiduKeyword(adName, adImgUrl)) {
            return 0;
        }

        //4.适用全屏广告的规则
        int fullFloor;
        StrategyConfig.CpConfig cpConfig = FullScreenManager.getInstance().getAdConfig(adName);
        if (cpConfig == null) {
            if (FullScreenManager.getInstance().getSlideCountLimit() > 0 && isYydspAd(response)) {
                return getBidMode(response, isMulti);
            }
            DebugSettings.getInstance().getDebugConfig().isLogEnabled();
            //配置为空
            return 0;
        }
        fullFloor = response.getAdInfo().getSortPrice();

        //上次全屏点击时的阅读时长
        int autoClickTime = FullScreenManager.getInstance().getTodayTouchCount();
        int cacheMinutes = FullScreenManager.getInstance().getLastClickTime();
        //阅读时长
        int currentTime = AppContext.getReadDuration();
        //时间间隔
        int disTime = currentTime - autoClickTime;
        int retentionMinutes = currentTime - cacheMinutes;

        //找模式
        List<StrategyConfig.CpConfig.CpItem> itemList = cpConfig.itemList;
        if(itemList == null){
            return 0;
        }

        int mode = 0;
        // Items are scanned in order. A passing type 2 item returns mode 2 at once, while a
        // passing type 1 item only sets mode 1 and scanning goes on, so a later type 2 item can
        // still raise it; other types are ignored.
        for (StrategyConfig.CpConfig.CpItem cpItem : itemList) {
            if(cpItem.type == 2){
                // The price floor is cpConfig.ecpm, and multi-pin ads skip it.
                if (fullFloor < cpConfig.ecpm) {
                    if(!isMulti){
                        //排序价格低于配置价格
                        DebugSettings.getInstance().getDebugConfig().isLogEnabled();
                        continue;
                    }
                }
                if (currentTime < FullScreenManager.getInstance().getMinIntervalSeconds()) {
                    continue;
                }
                if(autoClickTime != 0 && disTime <= FullScreenManager.getInstance().getIntervalSeconds()) {
                    continue;
                }
                // Type 2 quota: reaching cpItem.count in getClickCount(adName, 2) blocks this
                // item. Example: with count 3, two clicks pass and three fail.
                boolean isOvertop = FullScreenManager.getInstance().getClickCount(adName, 2) >= cpItem.count;
                if (DebugSettings.getInstance().getDebugConfig().isLogEnabled()) {
                    String tip = "是否超过全屏次数: " + isOvertop
                            + " 是否还有点击次数: " + FullScreenManager.getInstance().shouldShowAd(adName, isYydspAd(response));
                }
                if (isOvertop) {
                    continue;
                }
                if (!FullScreenManager.getInstance().shouldShowAd(adName, isYydspAd(response))) {
                    continue;
                }
                int level = getLevelOfItem(adName, currentTime, cpItem, levelMap);
                // The content level must reach the level from getLevelOfItem, which may have
                // stepped down as reading time grew.
                if (adContent.level >= level) {
                    mode = 2;
                    break;
                }
            }else if(cpItem.type == 1){
                // Mode 1 has its own gates, using getCacheMinutes() and getAreaDurationSeconds(). It has
                // no price floor and no shouldShowAd check.
                if(currentTime < FullScreenManager.getInstance().getCacheMinutes()) {
                    continue;
                }
                // A zero last-area value skips this interval test, just as a zero last-click value
                // does for mode 2.
                if (cacheMinutes != 0 && retentionMinutes <= FullScreenManager.getInstance().getAreaDurationSeconds()) {
                    //时间间隔不满足
                    DebugSettings.getInstance().getDebugConfig().isLogEnabled();
                    continue;
                }

                // 是否还有区域次数
                boolean isOvertop = FullScreenManager.getInstance().getClickCount(adName, 1) < cpItem.count;
                if (!isOvertop) {
                    continue;
                }
                int level = getLevelOfItem(adName, currentTime, cpItem, levelMap);
                if (adContent.level < level) {
                    continue;
                }
                mode = 1;
            }
        }
        return mode;
    }

    /**
     * Pulls the full-screen level table from AppContext and the image URL, and serves as the mode
     * == 2 promotion test throughout this class.
     */
    public static int getFullScreenModeForAd(NativeAd2 response, boolean isMulti) {
        return getFullScreenMode(response, AppContext.getLevelConfig().fullScreenLevels, getImageUrl(response), isMulti);
    }

    private static boolean isSameMaterialAllowed(NativeAd2 response, HashMap<String, List<Integer>> levelMap, String adImgUrl, boolean isMulti) {
        // Stricter gate that decideAdOrder reaches through checkLevelMatch. It adds the
        // same-material limit, considers only type 2 items, and lowers both timing thresholds by
        // getRetentionSeconds so ads can be reserved before they could be shown. Exclusion is not
        // checked here because decideAdOrder checks it earlier.
        AdContent adContent = response.getAdInfo().getAdSlot().config.content;
        String adName = response.getAdInfo().getCp();
        if (adContent == null) {
            return false;
        }

        //判断相同素材全屏点击次数
        if(SameMaterialLimiter.getInstance().isLimited(response)){
            YYLog.logD(TAG, "相同素材全屏点击次数限制：");
            return false;
        }else {
            YYLog.logD(TAG, "相同素材全屏点击次数未限制：");
        }
        //类型为10的广告，需要广告商已就绪
        if (10 == adContent.sourceType) {
            if (!AdManager.isReady(adName)) {
                return false;
            }
        }

        if (!response.isShowable()) {
            //是否支持展现
            return false;
        }
        //是否是百度关键字过滤
        if (isIgnoredBaiduKeyword(adName, adImgUrl)) {
            //屏蔽关键字
            return false;
        }

        StrategyConfig.CpConfig cpConfig = FullScreenManager.getInstance().getAdConfig(adName);
        if (cpConfig == null) {
            if (FullScreenManager.getInstance().getSlideCountLimit() > 0 && isYydspAd(response)) {
                return canUseCacheAd(response, isMulti);
            }
            DebugSettings.getInstance().getDebugConfig().isLogEnabled();
            //配置为空
            return false;
        }

        int fullFloor = response.getAdInfo().getSortPrice();

        // Unlike getFullScreenMode, the price floor is checked once before the loop; multi-pin ads
        // skip it.
        if (fullFloor < cpConfig.ecpm) {
            //排序价格低于配置价格
            if(!isMulti){
                return false;
            }
        }

        //上次全屏点击时的阅读时长
        int autoClickTime = FullScreenManager.getInstance().getTodayTouchCount();
        int currentTime = AppContext.getReadDuration();
        int disTime = currentTime - autoClickTime;

        //找模式
        List<StrategyConfig.CpConfig.CpItem> itemList = cpConfig.itemList;
        if(itemList == null){
            return false;
        }

        String tip = "itemList:" + new Gson().toJson(itemList);
        for (StrategyConfig.CpConfig.CpItem cpItem : itemList) {
            //只判断全屏模式
            if (cpItem.type != 2) {
                continue;
            }
            // Example: interval 30, retention 10 and last click at 100 mean disTime must exceed
            // 20, so read 121 passes here, while getFullScreenMode would still need read 131.
            if (currentTime < FullScreenManager.getInstance().getMinIntervalSeconds()
                    - FullScreenManager.getInstance().getRetentionSeconds()) {
                continue;
            }
            if(autoClickTime != 0 && disTime <= FullScreenManager.getInstance().getIntervalSeconds()
                    - FullScreenManager.getInstance().getRetentionSeconds()) {
                continue;
            }

            boolean isOvertop = FullScreenManager.getInstance().getClickCount(adName, 2) >= cpItem.count;
            if (DebugSettings.getInstance().getDebugConfig().isLogEnabled()) {
                String countTip = "是否超过全屏次数: " + isOvertop
                        + " 是否还有点击次数: " + FullScreenManager.getInstance().shouldShowAd(adName, isYydspAd(response));
            }
            if (isOvertop) {
                continue;
            }
            if (!FullScreenManager.getInstance().shouldShowAd(adName, isYydspAd(response))) {
                continue;
            }
            // The first passing type 2 item returns true; if none passes, the result is false.
            int level = getLevelOfItem(adName, currentTime, cpItem, levelMap);
            if (adContent.level >= level) {
                DebugSettings.getInstance().getDebugConfig().isLogEnabled();
                return true;
            }
        }
        return false;
    }

    private static boolean checkLevelMatch(NativeAd2 response, boolean isMulti) {
        String imgUrl = getImageUrl(response);
        return isSameMaterialAllowed(response, AppContext.getLevelConfig().fullScreenLevels, imgUrl, isMulti);
    }


    /**
     * Uses the full thresholds without the retention reduction, so selectMultiFullScreenAd starts
     * only once the timing would let a full-screen ad actually show.
     */
    private static boolean canCacheNow() {
        //上次点击全屏时的阅读时长
        int autoClickTime = FullScreenManager.getInstance().getTodayTouchCount();
        int currentTime = AppContext.getReadDuration();
        int disTime = currentTime - autoClickTime;
        if (currentTime < FullScreenManager.getInstance().getMinIntervalSeconds()) {
            DebugSettings.getInstance().getDebugConfig().isLogEnabled();
            return false;
        }
        if (autoClickTime != 0 && disTime <= FullScreenManager.getInstance().getIntervalSeconds()) {
            return false;
        }
        DebugSettings.getInstance().getDebugConfig().isLogEnabled();
        return true;
    }

    public static boolean isBannerShowable(NativeAd2 response) {
        // Same path as the full-screen checks, but with the banner level table.
        return checkBannerLevel(response, AppContext.getLevelConfig().bannerLevels, getImageUrl(response));
    }
    private static boolean checkBannerLevel(NativeAd2 response, HashMap<String, List<Integer>> levelMap, String adImgUrl) {
        // Banner checks use type 3 items, and any passing item returns true. The click quota from
        // shouldShowAd and a positive getAdRatio are tested before the keyword filter and the
        // config lookup.
        if (response == null) {
            YYLog.logD(TAG, "response == null");
            return false;
        }

        if (DebugSettings.getInstance().getDebugConfig().isLogEnabled()) {
            String tip = "上次点击阅读时长:" + FullScreenManager.getInstance().getTodayTouchCount() + " 时间间隔:" + FullScreenManager.getInstance().getIntervalSeconds()
                    + " 缓存时间:" + FullScreenManager.getInstance().getRetentionSeconds() + " 阅读时长:" + AppContext.getReadDuration();
        }
        if(AdSortStrategy.getInstance().isExcludedAd(response)){
            return false;
        }
        AdContent adContent = response.getAdInfo().getAdSlot().config.content;
        String adName = response.getAdInfo().getCp();
        if(adContent == null){
            YYLog.logD(TAG, "adContent == null");
            return false;
        }


        //是否还有点击次数
        boolean isShow = FullScreenManager.getInstance().shouldShowAd(adName, isYydspAd(response));

        //没有点击次数，直接返回
        if (!isShow) {
            DebugSettings.getInstance().getDebugConfig().isLogEnabled();
            return false;
        }

        //配置值不大于0时不触发
        if (FullScreenManager.getInstance().getAdRatio(adName) <= 0) {
            DebugSettings.getInstance().getDebugConfig().isLogEnabled();
            return false;
        }
        if (DebugSettings.getInstance().getDebugConfig().isLogEnabled()) {
            String tip = "getBannerTop：" + FullScreenManager.getInstance().getAdRatio(adName);
        }
        //是否是百度关键字过滤
        if (isIgnoredBaiduKeyword(adName, adImgUrl)) {
            //屏蔽关键字
            YYLog.logD(TAG, "isIgnoreFullScreen");
            return false;
        }

        //上次全屏点击时的阅读时长
        int autoClickTime = FullScreenManager.getInstance().getTodayTouchCount();
        int curAdDispalyTime = AppContext.getReadDuration();

        //找配置
        StrategyConfig.CpConfig cpConfig = FullScreenManager.getInstance().getAdConfig(adName);
        if (cpConfig == null) {
            //配置为空
            DebugSettings.getInstance().getDebugConfig().isLogEnabled();
            return false;
        }

        //距上次点击的阅读时长间隔
        long disTime = curAdDispalyTime - autoClickTime;
        // Banner timing needs no recorded click or an elapsed read duration strictly over the
        // interval, with no retention reduction; disTime is long here, but both operands are int.
        if (autoClickTime == 0 || disTime > FullScreenManager.getInstance().getIntervalSeconds()) {
            int fullFloor = response.getAdInfo().getSortPrice();

            List<StrategyConfig.CpConfig.CpItem> itemList = cpConfig.itemList;
            if(itemList == null){
                return false;
            }
            for(StrategyConfig.CpConfig.CpItem cpItem : itemList){
                // 首次阅读时长是否符合
                if(curAdDispalyTime < FullScreenManager.getInstance().getMinIntervalSeconds()){
                    continue;
                }
                if(cpItem.type != 3){
                    continue;
                }

                int level;
                //次数是否可用
                boolean isOvertop = FullScreenManager.getInstance().getClickCount(adName, 3) >= cpItem.count;
                if (isOvertop) {
                    YYLog.logD(TAG, "banner次数用完");
                    continue;
                }
                //是否满足当前时间与档位条件
                level = getLevelOfItem(adName, curAdDispalyTime, cpItem, levelMap);
                if (adContent.level >= level) {
                    DebugSettings.getInstance().getDebugConfig().isLogEnabled();
                    return true;

                }
                DebugSettings.getInstance().getDebugConfig().isLogEnabled();
            }
        }
        DebugSettings.getInstance().getDebugConfig().isLogEnabled();
        return false;
    }

    private static boolean isYydspAd(NativeAd2 response) {
        if (response == null) {
            return false;
        }
        // Compares getSource(), not getCp(), with yydsp; a null ad gives false.
        String cp = response.getAdInfo().getSource();
        return "yydsp".equals(cp);
    }

    /**
     * Caching-side counterpart of getBidMode: the same getTouchLimit floor (waived for multi-pin
     * ads), timing thresholds lowered by getRetentionSeconds, then the click quota.
     */
    private static boolean canUseCacheAd(NativeAd2 response, boolean isMulti) {
        String adName = response.getAdInfo().getCp();
        int fullFloor = response.getAdInfo().getSortPrice();
        if (fullFloor < FullScreenManager.getInstance().getTouchLimit()) {
            if(!isMulti) {
                // 没有达到配置的价格
                return false;
            }
        }

        //上次全屏点击时的阅读时长
        int autoClickTime = FullScreenManager.getInstance().getTodayTouchCount();
        int currentTime = AppContext.getReadDuration();
        int disTime = currentTime - autoClickTime;
        if (currentTime < FullScreenManager.getInstance().getMinIntervalSeconds() -
                FullScreenManager.getInstance().getRetentionSeconds()) {
            DebugSettings.getInstance().getDebugConfig().isLogEnabled();
            return false;
        }
        if(autoClickTime != 0 && disTime <= FullScreenManager.getInstance().getIntervalSeconds()
                - FullScreenManager.getInstance().getRetentionSeconds()) {
            return false;
        }

        if (DebugSettings.getInstance().getDebugConfig().isLogEnabled()) {
            String tip = "是否还有点击次数: " + FullScreenManager.getInstance().shouldShowAd(adName, isYydspAd(response));
        }
        return FullScreenManager.getInstance().shouldShowAd(adName, isYydspAd(response));

    }

    /**
     * 百度图片关键字过滤，命中关键字的广告不触发
     */
    private static boolean isIgnoredBaiduKeyword(String cp, String adImgUrl) {
        // 非百度平台或图片地址为空时，不需要过滤
        if (!"baidu".equals(cp) || TextUtils.isEmpty(adImgUrl)) {
            return false;
        }
        // A Baidu ad with an image URL but no cp config counts as filtered.
        StrategyConfig.CpConfig cpConfig = FullScreenManager.getInstance().getAdConfig(cp);
        if (cpConfig == null) {
            return true;
        }
        String[] keywords = cpConfig.matFiltersArray;
        if (keywords == null || keywords.length == 0) {
            // 关键字为空时不过滤
            return false;
        }

        for (String keyword : keywords) {
            // A plain case-sensitive substring match on the URL; one hit is enough.
            if (adImgUrl.contains(keyword)) {
                // 匹配到过滤关键字
                return true;
            }
        }
        DebugSettings.getInstance().getDebugConfig().isLogEnabled();
        return false;
    }

    /**
     * 判断是否中断遍历
     */
    public static boolean shouldSkipAd(NativeAd2 response) {
        // True stops the whole traversal in selectMultiFullScreenAd, not just this ad.
        if (FullScreenManager.getInstance().isDailyLimitReached()) {
            YYLog.logD(TAG, "超过总次数，中断循环");
            return true;
        }
        if (isCacheTimeNotReached(response)) {
            YYLog.logD(TAG, "没有达到缓存时间，中断循环");
            return true;
        }
        return false;
    }

    /**
     * Returns true only when a type 2 item exists and the retention-lowered timing fails. Missing
     * content, a missing config for non-yydsp ads, or no type 2 items all give false, so traversal
     * goes on.
     */
    private static boolean isCacheTimeNotReached(NativeAd2 response) {
        //判断广告数据的合法性
        AdContent adContent = response.getAdInfo().getAdSlot().config.content;
        String adName = response.getAdInfo().getCp();
        if(adContent == null){
            //没有广告内容
            return false;
        }

        StrategyConfig.CpConfig cpConfig = FullScreenManager.getInstance().getAdConfig(adName);
        if (cpConfig == null) {
            if (FullScreenManager.getInstance().getSlideCountLimit() > 0 && isYydspAd(response)) {
                return isYydspCacheTimeNotReached(response);
            }
            //配置为空
            YYLog.logD(TAG, "广告商配置为空3");
            return false;
        }

        //上次全屏点击时的阅读时长
        int autoClickTime = FullScreenManager.getInstance().getTodayTouchCount();
        int currentTime = AppContext.getReadDuration();
        int disTime = currentTime - autoClickTime;
        List<StrategyConfig.CpConfig.CpItem> itemList = cpConfig.itemList;
        if(itemList == null){
            //配置为空
            YYLog.logD(TAG, "广告商配置itemList为空");
            return false;
        }
        // The timing tests do not use the item, so the first type 2 item decides the result.
        for(StrategyConfig.CpConfig.CpItem cpItem : itemList){
            if(cpItem.type != 2){
                continue;
            }
            if (currentTime < FullScreenManager.getInstance().getMinIntervalSeconds() -
                    FullScreenManager.getInstance().getRetentionSeconds()) {
                //首次缓存时长不满足
                YYLog.logD(TAG, " 不满足首次缓存时长");
                return true;
            }
            if(autoClickTime != 0 && disTime <= FullScreenManager.getInstance().getIntervalSeconds()
                    - FullScreenManager.getInstance().getRetentionSeconds()) {
                return true;
            }

        }
        return false;
    }


    /**
     * Applies the same retention-lowered timing to yydsp ads that have no cp config; missing
     * content gives false.
     */
    private static boolean isYydspCacheTimeNotReached(NativeAd2 response) {
        //判断广告数据的合法性
        AdContent adContent = response.getAdInfo().getAdSlot().config.content;
        if(adContent == null){
            return false;
        }
        //上次全屏点击时的阅读时长
        int autoClickTime = FullScreenManager.getInstance().getTodayTouchCount();
        int currentTime = AppContext.getReadDuration();
        int disTime = currentTime - autoClickTime;
        if (currentTime < FullScreenManager.getInstance().getMinIntervalSeconds() -
                FullScreenManager.getInstance().getRetentionSeconds()) {
            //首次缓存时长不满足
            YYLog.logD(TAG, " 不满足首次缓存时长");
            return true;
        }
        if(autoClickTime != 0 && disTime <= FullScreenManager.getInstance().getIntervalSeconds()
                - FullScreenManager.getInstance().getRetentionSeconds()) {
            return true;
        }
        return false;
    }

    /**
     * 是否可以触发
     */
    public static boolean isFullScreenEnabled(){
        // Only reads the manager flag; none of the checks in this class consult it.
        return FullScreenManager.getInstance().isTouchEnabled();
    }

}
