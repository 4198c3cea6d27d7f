/*
 * Runs a single shared exit pop-up ad. Reading events (onPageTurn, onChapterJump) preload the pool
 * when the limits allow it and the pool is empty, and onActivityResumed shows a pooled ad once
 * canShowAd passes. Both checks go through shouldBlock, which combines the HoverConfig from
 * updateConfig with a per-day DailyRecord in AdKvStore and the unmet-price counter in AdExitCache.
 * Loaded ads reach onAdsLoaded, which shows the first one on the activity held in topActivity;
 * exposure updates the daily record, and closing drops the singleton. updateConfig and
 * setTopActivity must run on the current instance first, since a null config or missing activity
 * stops these paths.
 */
package app.ad.exitpopup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;

import app.ad.core.AppContext;
import app.sdk.manager.AdManagerBase;
import app.sdk.manager.AdRequest;
import app.reader.ad.base.manager.config.AdRequestConfig;
import app.reader.ad.core.config.AdSdkRegistry;
import app.ad.core.base.info.AdResponse;
import app.sdk.response.callback.AdCallbackHelper;
import app.ad.core.base.info.common.AdInteractionListener;
import app.sdk.response.popup.ExitAdResponse;
import app.ad.core.log.AdLogHelper;
import app.ad.store.AdKvStore;
import app.helper.AdHelper;
import app.base.ad.screen.bean.DailyRecord;
import app.ad.pool.PopAdPool;
import app.core.strategy.config.screen.HoverConfig;
import app.core.debug.DebugSettings;
import ad.cache.AdExitCache;

import java.lang.ref.WeakReference;
import java.util.List;

public class ExitReadAdManager extends AdManagerBase<AdResponse, AdRequestConfig> {
    private static final String TAG = "YYExitRead";
    /**
     * The popup's ad site.
     */
    public static final int SITE_ID = 57;
    /**
     * Last chapter seen by onPageTurn or onChapterJump; a repeat of it skips the preload check.
     */
    public int currentChapterId;
    /**
     * Book of the last chapter jump; it stays 0 until the first jump.
     */
    public int currentBookId;
    // 单例实例
    @SuppressLint("StaticFieldLeak")
    public static volatile ExitReadAdManager instance;
    /**
     * Set only through updateConfig; while it is null, canPreload, canShowAd and onActivityResumed
     * all stop early.
     */
    private HoverConfig popAdConfig;
    /**
     * Held weakly so that the singleton does not keep a finished activity alive; onAdsLoaded shows
     * nothing until setTopActivity has stored one.
     */
    private WeakReference<Activity> topActivity;
    /**
     * 当前日期作为一个标识，存入本地
     */
    public String lastDate = "";
    /**
     * 上次满足条件时的阅读时长 单位：秒
     */
    public int lastReadDuration;
    /**
     * Marks that a preload request was sent; together with an unchanged chapter it makes
     * onPageTurn return at once.
     */
    public boolean preloadRequested;


    public ExitReadAdManager() {
        super(57, 0, 0);
        this.setAdPool(AdSdkRegistry.getInstance().createPool(57, PopAdPool.class));
        // 初始化 AdRequest
        requestBuilder = new AdRequest.AdRequestBuilder()
                .setSiteId(siteId)
                .setBookId(bookId)
                .setChapterId(chapterId)
                .setReportSiteId(siteId)
                .setExtra("");
    }

    /**
     * Returns true when the ad must be neither shown nor preloaded. A null config or a maxCount of
     * 0 blocks outright, and -1 means no show limit. Example: with firstMinutes 5 and no show yet,
     * it blocks until 300 s of reading; after a show, with intervalMinutes 3, a baseline of 600
     * and 700 s read, 100 < 180 still blocks.
     */
    private boolean shouldBlock(HoverConfig config) {
        if (config == null || config.maxCount == 0) {
            return true;
        }

        // 获取当前的阅读时长、当前展示的次数、上一次展示的阅读时长
        DailyRecord readRecord = loadReadRecord();
        int currentReadDuration = AppContext.getReadDuration();
        int lastReadDuration = readRecord.lastReadTime;
        String currentDate = YYUtils.getSimpleDate();
        // 判断当前日期是否与上次运行的日期不同
        if (!currentDate.equals(lastDate)) {
            lastDate = currentDate;
            this.lastReadDuration = lastReadDuration;
            AdExitCache.getInstance().setUnmetEcpmTimes(0);
            saveDate(currentDate);
        }


        // A maxUnmetTimes of 0 turns this limit off; otherwise it blocks once canShowAd has
        // counted that many too-cheap top ads since the counter was last reset.
        if (AdExitCache.getInstance().getUnmetEcpmTimes() >= config.maxUnmetTimes && config.maxUnmetTimes != 0) {
            return true;
        }
        if (config.maxCount != -1 && readRecord.showCount >= config.maxCount) {
            return true;
        }

        // 检查是否是第一次展示
        // 如果不是第一次展示，判断是否达到间隔时长
        // 如果是第一次展示，判断是否达到首次时长
        if (!readRecord.shown) {
            // 判断是否到达第一次时长
            if (currentReadDuration < (config.firstMinutes * 60)) {
                return true;
            }
        } else {
            // 判断阅读时长间隔是否大于间隔时间
            int readInterval = currentReadDuration - this.lastReadDuration;
            // The interval is measured from the field this.lastReadDuration, not from the local
            // loaded from the record.
            if (readInterval < (config.intervalMinutes * 60)) {
                return true;
            }
        }
        return false;
    }

    private void clearInstance() {
        instance = null;
    }

    /**
     * Stores a new DailyRecord carrying only the date, so the earlier show count, read time and
     * shown flag are overwritten.
     */
    private void saveDate(String currentDate) {
        DailyRecord readRecord = new DailyRecord();
        readRecord.date = currentDate;
        AdKvStore.saveScreenExitInfo(readRecord);
    }

    /**
     * Static entry used from the close callback, so that the next getInstance builds a fresh
     * manager.
     */
    public static void resetInstance(ExitReadAdManager manager) {
        manager.clearInstance();
    }

    /**
     * Never returns null: a missing record for today becomes a new DailyRecord, so callers read
     * its fields directly.
     */
    private DailyRecord loadReadRecord() {
        DailyRecord record = AdKvStore.getScreenExitInfoToday();
        if (record == null) {
            record = new DailyRecord();
        }
        return record;
    }

    /**
     * Double-checked creation on the volatile field; after clearInstance, the next call builds a
     * manager whose config and activity stay unset until updateConfig and setTopActivity run
     * again.
     */
    public static ExitReadAdManager getInstance() {
        if (instance == null) {
            synchronized (ExitReadAdManager.class) {
                if (instance == null) {
                    instance = new ExitReadAdManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void onAttach(Context context) {

    }

    @Override
    public void onLoad(Context context, boolean preLoadConfig, boolean onlyRedirect) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Runs only for a live activity, a loaded config and a user state other than 4; otherwise
        // it returns and leaves the instance in place.
        if (activity != null && !activity.isDestroyed() && popAdConfig != null && AppContext.getUserState() != 4) {
            // A failed check also drops the singleton, although canShowAd may already have started
            // a preload on this instance.
            if (!canShowAd()) {
                clearInstance();
                return;
            }

            YYLog.logD(TAG, "开始展示广告 ");

            // The show request is built here rather than from requestBuilder, so it sets no book
            // or chapter.
            AdRequest request = new AdRequest.AdRequestBuilder()
                    .setSiteId(57)
                    .setReportSiteId(57)
                    .setRequestType(4)
                    .build();
            AdLogHelper.logShow(request.requestType, request.siteId);
            adPool.reset();
            adPool.load(activity, request, false, this);
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onAdLoadFailed(int code, String message) {
        clearInstance();
    }

    @Override
    public void onRelease() {
        super.onRelease();
        clearInstance();
    }

    @Override
    public void onAdsLoaded(List<AdResponse> list) {
        // The activity comes through the weak reference from setTopActivity; a cleared reference
        // or a finishing or destroyed activity ends the call without showing.
        WeakReference<Activity> activityRef = topActivity;
        Activity activity = null;
        if (activityRef != null) {
            activity = activityRef.get();
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            YYLog.logD(TAG, "广告展示之前，当前界面已销毁：返回不处理");
            return;
        }
        AdResponse ad = list.get(0);

        // Only the first ad is used, and only when it is an ExitAdResponse; other types are
        // ignored.
        if (ad instanceof ExitAdResponse) {
            Activity finalActivity = activity;
            AdResponse finalAd = ad;
            activity.runOnUiThread(() -> showAd(finalAd, finalActivity));
        }
    }

    private void showAd(AdResponse data, Activity activity) {
        AdHelper.setActive(false);
        ExitAdResponse exitAd = (ExitAdResponse) data;
        exitAd.show(activity, new AdInteractionListener() {
            @Override
            public void onStartDownload() {

            }

            @Override
            public void onAdExposed(AdResponse adResponse) {

                // Each exposure rewrites today's record: showCount rises by one, lastReadTime
                // takes the current read duration, and shown becomes true. shouldBlock then
                // switches from the first-time threshold to the interval check, and the new count
                // is held against maxCount.
                DailyRecord readRecord = AdKvStore.getScreenExitInfoToday();
                if (readRecord == null) {
                    readRecord = new DailyRecord();
                    readRecord.date = YYUtils.getSimpleDate();
                }
                readRecord.showCount++;
                readRecord.lastReadTime = AppContext.getReadDuration();
                readRecord.shown = true;
                AdKvStore.saveScreenExitInfo(readRecord);

            }

            @Override
            public void onAdClicked(AdResponse adResponse) {

            }

            @Override
            public void onAdError(int code, String message) {

            }

            @Override
            public void onDownloadTipsDialogShow() {

            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onAdClosed(AdResponse adResponse) {
                YYLog.logD(TAG, "广告关闭");
                // The ad is destroyed on close and the singleton dropped, so the next exit begins
                // with a new manager and a new pool lookup.
                adResponse.destroy();
                resetInstance(ExitReadAdManager.this);
            }

            @Override
            public void onAdRender(AdResponse adResponse) {
                AdCallbackHelper.onAdRender(this, adResponse);
            }
        });
    }

    public void onPageTurn(int chapterId, int bookId) {
        YYLog.logD(TAG, "进行翻页操作，chapterId：" + chapterId);
        // A repeated page turn in the same chapter is ignored once a preload was requested; a new
        // chapter always reruns canPreload.
        if (preloadRequested && currentChapterId == chapterId) {
            return;
        }

        currentChapterId = chapterId;
        if (canPreload()) {
            YYLog.logD(TAG, "满足弹窗预加载条件，开始请求广告");
            preloadRequested = true;
            AdRequest preloadRequest = requestBuilder.setRequestType(1).build();
            adPool.load(AppContext.getTopActivity(), preloadRequest, true, this);
        }

    }

    public void onChapterJump(int chapterId, int bookId) {
        YYLog.logD(TAG, "进行跳章操作，chapterId：" + chapterId + " mBookId:" + currentBookId + " bookId:" + bookId);

        // Opening another book only records the new id; the first jump, made while currentBookId
        // is still 0, counts as the same book.
        if (currentBookId > 0 && currentBookId != bookId) {
            YYLog.logD(TAG, "跨书打开，不进行加载");
            currentBookId = bookId;
            return;
        }
        currentBookId = bookId;

        // Unlike onPageTurn, the same chapter returns here whether or not a preload was requested.
        if (currentChapterId == chapterId) {
            return;
        }

        currentChapterId = chapterId;
        if (canPreload()) {
            YYLog.logD(TAG, "满足弹窗预加载条件，开始请求广告");
            preloadRequested = true;
            AdRequest preloadRequest = requestBuilder.setRequestType(1).build();
            adPool.load(AppContext.getTopActivity(), preloadRequest, true, this);
        }
    }

    /**
     * True only when a config is present, ads are enabled, shouldBlock passes and the pool is
     * empty after expired ads are removed.
     */
    public boolean canPreload() {
        if (popAdConfig == null) {
            YYLog.logD(TAG, "未加载到用户配置 ");
            return false;
        }

        // 拦截判断，不符合条件则不展示或预加载
        if (!AppContext.isAdEnabled()) {
            YYLog.logD(TAG, "广告被屏蔽，或者用户为vip");
            return false;
        }

        if (shouldBlock(popAdConfig)) {
            return false;
        }

        // 更新广告池中的广告数量
        // 判断广告池是否为空
        // 如果不为空，返回
        // 如果为空，预加载
        if (adPool instanceof PopAdPool) {
            ((PopAdPool) adPool).removeExpired();
        }
        if (DebugSettings.getInstance().getConfig().isDebug()) {
            YYLog.logD(TAG, "当前池子广告数量：" + adPool.getCount());
        }
        if (adPool.getCount() > 0) {
            YYLog.logD(TAG, "池子里有广告，不进行预加载");
            return false;
        }
        return true;

    }

    /**
     * Loads from requestBuilder without setting a request type, and passes false where the preload
     * paths pass true.
     */
    public void preloadAd() {
        AdRequest preloadRequest = requestBuilder.build();
        adPool.load(AppContext.getTopActivity(), preloadRequest, false, this);
    }

    /**
     * Unlike canPreload, an empty pool here starts a preload and still returns false, so an ad can
     * appear only on a later call after the pool has filled.
     */
    public boolean canShowAd() {
        if (adPool == null) {
            return false;
        }

        if (popAdConfig == null) {
            YYLog.logD(TAG, "未加载到用户配置 ");
            return false;
        }
        // 拦截判断，不符合条件则不展示或预加载
        if (!AppContext.isAdEnabled()) {
            YYLog.logD(TAG, "广告被屏蔽，或者用户为vip");
            return false;
        }

        if (shouldBlock(popAdConfig)) {
            return false;
        }

        // 更新广告池中的广告数量
        if (adPool instanceof PopAdPool) {
            ((PopAdPool) adPool).removeExpired();
        }
        if (adPool.getCount() <= 0) {
            YYLog.logD(TAG, "退出阅读页，池子广告数量为0，进行预加载");
            preloadRequested = true;
            AdRequest preloadRequest = requestBuilder.setRequestType(1).build();
            adPool.load(AppContext.getTopActivity(), preloadRequest, true, this);
            return false;

        }

        if (adPool.getTopAd() == null) {
            return false;
        }
        // A top ad bidding below minPrice counts one unmet attempt. Example: with maxUnmetTimes 3,
        // three such checks in one day make shouldBlock refuse until the date changes.
        if (adPool.getTopAd().getAdInfo().getBidPrice() < popAdConfig.minPrice) {
            AdExitCache.getInstance().setUnmetEcpmTimes(AdExitCache.getInstance().getUnmetEcpmTimes() + 1);
            YYLog.logD(TAG, "池子广告小于配置价格");
            return false;
        }
        YYLog.logD(TAG, "最终满足弹窗条件");
        return true;

    }

    /**
     * 实时更新配置
     *
     * @param popAdConfig 弹窗广告配置
     */
    public void updateConfig(HoverConfig popAdConfig) {
        this.popAdConfig = popAdConfig;
        if (popAdConfig != null) {
            YYLog.logD(TAG, "获取到退出阅读页弹窗配置：" + popAdConfig.toString());
        } else {
            YYLog.logD(TAG, "未获取到退出阅读页弹窗配置：null");
        }

        // The date and interval baseline are reloaded from the stored record on every config
        // update, so shouldBlock starts from persisted values.
        DailyRecord readRecord = loadReadRecord();
        lastDate = readRecord.date;
        lastReadDuration = readRecord.lastReadTime;
    }

    public void setTopActivity(Activity activity) {
        // Only a weak reference is kept; in debug mode the activity is dereferenced for logging,
        // so a null argument throws there.
        this.topActivity = new WeakReference<>(activity);
        if (DebugSettings.getInstance().getConfig().isDebug()) {
            YYLog.logD(TAG, "当前界面：" + activity.getClass().getSimpleName());
        }
    }


}
