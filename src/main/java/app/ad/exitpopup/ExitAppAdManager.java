/*
 * Decides when to fetch and when to show an exit popup ad, with today's progress kept in a
 * persisted DailyRecord and a loading flag and date held in AdExitCache. onPageTurn, onExitReader
 * and onTabChanged run the canPreload checks and, if they pass, fill the pool in the background.
 * onActivityResumed runs the stricter canShowOnExit checks, reloads the pool and gets the result
 * in onAdsLoaded, which shows it on the activity last given to attach. The exposure callback then
 * writes the new count and read time back, which drives the next round of checks. The class is
 * used as a lazily created singleton.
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
import app.ad.core.base.info.common.AdInteractionListener;
import app.sdk.response.popup.ExitAdResponse;
import app.ad.core.log.AdLogHelper;
import app.helper.AdHelper;
import app.base.ad.screen.bean.DailyRecord;
import app.ad.pool.PopAdPool;
import app.core.strategy.config.screen.HoverConfig;
import app.core.debug.DebugSettings;
import ad.cache.AdExitCache;
import app.ad.store.AdKvStore;
import core.reader.ad.AdConfigSync;

import java.lang.ref.WeakReference;
import java.util.List;

public class ExitAppAdManager extends AdManagerBase<AdResponse, AdRequestConfig> {
    private static final String TAG = "YYExitApp";
    /**
     * The one shared instance, created by getInstance. It is volatile so the double-checked
     * locking there sees a fully built object.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile ExitAppAdManager instance;
    /**
     * The popup rules. It starts from AdExitCache and can be replaced by setPopAdConfig. While it
     * is null, nothing is fetched or shown.
     */
    private HoverConfig popAdConfig;
    /**
     * Held weakly so a stored activity can still be collected. It stays null until attach is
     * called, and until then onAdsLoaded shows nothing.
     */
    private WeakReference<Activity> topActivity;


    @Override
    public void onAttach(Context context) {

    }


    @Override
    public void onLoad(Context context, boolean preLoadConfig, boolean preRedirect) {

    }

    /**
     * The site id 84 is passed both to the base class and to the pool registry. The cached date is
     * set to today here, so the first isBlockedByConfig call on the same day does no reset. The
     * request builder reads siteId, adWidth and adHeight from the base class and is reused by all
     * three preload triggers.
     */
    public ExitAppAdManager() {
        super(84, 0, 0);
        setAdPool(AdSdkRegistry.getInstance().createPool(84, PopAdPool.class));
        this.popAdConfig = AdExitCache.getInstance().getPopAdConfig();
        AdExitCache.getInstance().setDate(YYUtils.getSimpleDate());
        requestBuilder = new AdRequest.AdRequestBuilder().setSiteId(siteId).setWidth(adWidth).setHeight(adHeight).setReportSiteId(siteId).setExtra("");
    }

    /**
     * This trigger only preloads while no popup has been shown today. The isLoading check stops a
     * second request while one is still running.
     */
    public void onPageTurn() {
        YYLog.logD(TAG, "翻页，判断是否加载");
        DailyRecord dailyRecord = getPopRecord();
        if (dailyRecord.shown) {
            return;
        }
        // 判断是否满足条件，进行预加载广告
        if (AdExitCache.getInstance().isLoading()) {
            return;
        }
        if (canPreload()) {
            YYLog.logD(TAG, "满足弹窗预加载条件，开始请求广告");
            AdExitCache.getInstance().setLoading(true);
            adPool.load(AppContext.getApp().getContext(), requestBuilder.setRequestType(1).build(), true, this);
        }
    }

    public void onExitReader() {
        YYLog.logD(TAG, "退出阅读页判断是否加载");
        // 判断是否满足条件，进行预加载广告
        if (AdExitCache.getInstance().isLoading()) {
            return;
        }
        if (canPreload()) {
            YYLog.logD(TAG, "退出阅读页，满足弹窗预加载条件，开始请求广告");
            AdExitCache.getInstance().setLoading(true);
            adPool.load(AppContext.getApp().getContext(), requestBuilder.setRequestType(1).build(), true, this);
        }
    }

    /**
     * This is the reverse of onPageTurn: it only preloads after a popup has already been shown
     * today.
     */
    public void onTabChanged() {
        YYLog.logD(TAG, "切换tab，判断是否加载");
        DailyRecord dailyRecord = getPopRecord();
        if (!dailyRecord.shown) {
            return;
        }
        // 判断是否满足条件，进行预加载广告
        if (AdExitCache.getInstance().isLoading()) {
            return;
        }
        if (canPreload()) {
            YYLog.logD(TAG, "满足弹窗预加载条件，开始请求广告");
            AdExitCache.getInstance().setLoading(true);
            adPool.load(AppContext.getApp().getContext(), requestBuilder.setRequestType(1).build(), true, this);
        }
    }

    /**
     * The rule checks are the same as in canShowOnExit, but this returns true only when the pool
     * is empty once expired ads are removed. A pool that already holds an ad needs no new request.
     */
    public boolean canPreload() {
        if (popAdConfig == null) {
            YYLog.logD(TAG, "未加载到用户配置 ");
            return false;
        }
        if (!AppContext.isAdEnabled()) {
            YYLog.logD(TAG, "广告被屏蔽，或者用户为vip");
            return false;
        }
        // 判断配置
        if (isBlockedByConfig(popAdConfig)) return false;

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
     * This is used just before showing. Besides the rule checks, the pool must still hold an
     * unexpired ad that meets the price floor.
     */
    public boolean canShowOnExit() {
        if (adPool == null) {
            return false;
        }
        if (popAdConfig == null) {
            YYLog.logD(TAG, "未加载到用户配置 ");
            return false;
        }
        if (!AppContext.isAdEnabled()) {
            YYLog.logD(TAG, "广告被屏蔽，或者用户为vip");
            return false;
        }
        // 判断配置
        if (isBlockedByConfig(popAdConfig)) return false;
        if (adPool instanceof PopAdPool) {
            ((PopAdPool) adPool).removeExpired();
        }
        if (adPool.getCount() <= 0) {
            YYLog.logD(TAG, "退出app，池子广告数量为0");
            return false;
        }
        if (adPool.getTopAd() == null) {
            return false;
        }
        // Example: a top ad with bid 80 and minPrice 100 is refused, while a bid of exactly 100
        // passes.
        if (adPool.getTopAd().getAdInfo().getBidPrice() < popAdConfig.minPrice) {
            YYLog.logD(TAG, "池子广告小于配置价格");
            return false;
        }
        YYLog.logD(TAG, "最终满足弹窗条件");
        return true;
    }


    @Override
    public void onDestroy() {

    }


    private void onSkipped() {

    }

    /**
     * Returns true when today's record or the rules forbid a popup. A maxCount of 0 always blocks,
     * and a maxCount of -1 removes the count limit below.
     */
    private boolean isBlockedByConfig(HoverConfig popAdConfig) {
        if (popAdConfig == null || popAdConfig.maxCount == 0) {
            return true;
        }
        DailyRecord dailyRecord = getPopRecord();
        int currentReadTime = AppContext.getReadDuration();
        int lastReadTime = dailyRecord.lastReadTime;
        String curDay = YYUtils.getSimpleDate();
        // On a new day, the cached date and unmet-eCPM count are reset and a fresh record holding
        // only the date is saved. The checks below still use the record read before this reset.
        if (!curDay.equals(AdExitCache.getInstance().getDate())) {
            AdExitCache.getInstance().setDate(curDay);
            AdExitCache.getInstance().setUnmetEcpmTimes(0);
            saveShowDate(curDay);
        }
        // 1. 判断次数
        if (dailyRecord.showCount >= popAdConfig.maxCount && popAdConfig.maxCount != -1) {
            return true;
        }
        // 2. 判断阅读时长
        if (!dailyRecord.shown) {
            // Before the first popup of the day, total read time must reach firstMinutes times 60.
            // Example: with firstMinutes 5 the limit is 300, so a read time of 240 blocks.
            if (currentReadTime < popAdConfig.firstMinutes * 60) {
                return true;
            }
        } else if (currentReadTime - lastReadTime < popAdConfig.intervalMinutes * 60) {
            return true;
        }
        return false;
    }

    public void setPopAdConfig(HoverConfig popAdConfig) {
        this.popAdConfig = popAdConfig;
        if (popAdConfig != null) {
            YYLog.logD(TAG, "获取到退出App弹窗配置：" + popAdConfig.toString());
        } else {
            YYLog.logD(TAG, "未获取到退出App弹窗配置：" + null);
        }
    }

    /**
     * Takes the popup rules from the served ad config once the start's fetch has answered; a
     * config that names none leaves the rules as they are.
     */
    public static void loadServedConfig() {
        AdConfigSync.whenReady(() -> {
            HoverConfig config = AdConfigSync.getPopConfig(84);
            if (config != null) {
                getInstance().setPopAdConfig(config);
            }
        });
    }

    /**
     * Overwrites the stored record with one that has only the date set, so its count and shown
     * flag go back to their defaults.
     */
    private void saveShowDate(String currentDate) {
        DailyRecord dailyRecord = new DailyRecord();
        dailyRecord.date = currentDate;
        AdKvStore.saveAppExitInfo(dailyRecord);
    }

    /**
     * Never returns null. A missing record becomes a new DailyRecord with default values, which
     * means not shown and a count of zero.
     */
    private DailyRecord getPopRecord() {
        DailyRecord dailyRecord = AdKvStore.getAppExitInfoToday();
        if (dailyRecord == null) {
            dailyRecord = new DailyRecord();
        }
        return dailyRecord;
    }

    /**
     * Double-checked locking: the synchronized block is only entered while instance is still null.
     */
    public static ExitAppAdManager getInstance() {
        if (instance == null) {
            synchronized (ExitAppAdManager.class) {
                if (instance == null) {
                    instance = new ExitAppAdManager();
                }
            }
        }
        return instance;
    }

    private void showAd(AdResponse body, Activity activity) {
        // This flag is cleared before the popup opens and is not set back anywhere in this class.
        AdHelper.setActive(false);
        ((ExitAdResponse) body).show(activity, new AdInteractionListener() {
            @Override
            public void onStartDownload() {
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }

            @Override
            public void onAdError(int code, String msg) {

            }

            @Override
            public void onAdExposed(AdResponse itemBody) {
                // An exposure is what advances the daily state: it raises the count toward
                // maxCount, stores the read time and sets shown, which flips the gates in
                // onPageTurn and onTabChanged.
                DailyRecord dailyRecord = AdKvStore.getAppExitInfoToday();
                if (dailyRecord == null) {
                    dailyRecord = new DailyRecord();
                    dailyRecord.date = YYUtils.getSimpleDate();
                }
                dailyRecord.showCount++;
                // 重新获取阅读页面时长
                dailyRecord.lastReadTime = AppContext.getReadDuration();
                dailyRecord.shown = true;
                AdKvStore.saveAppExitInfo(dailyRecord);
            }

            @Override
            public void onAdClicked(AdResponse itemBody) {

            }

            @Override
            public void onAdClosed(AdResponse itemBody) {
                YYLog.logD(TAG, "广告关闭");
                // The response is destroyed once closed, so the same object is not shown twice.
                itemBody.destroy();
                onSkipped();
            }
        });
    }


    /**
     * The ad is shown on the activity last passed to attach, not on the caller's. Nothing
     * is shown if that activity is gone or finishing.
     */
    @Override
    public void onAdsLoaded(List<AdResponse> ads) {
        Activity activity = null;
        if (topActivity != null) {
            activity = this.topActivity.get();
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            YYLog.logD(TAG, "广告展示之前，当前界面已销毁：返回不处理" + activity);
            return;
        }
        // 仅取第一个
        AdResponse body = ads.get(0);
        // Only the first ad is used, and only when it is an ExitAdResponse. runOnUiThread runs
        // showAd at once if already on the main thread, and otherwise posts it there.
        if (body instanceof ExitAdResponse) {
            Activity finalActivity = activity;
            activity.runOnUiThread(() -> showAd(body, finalActivity));
        }
    }

    @Override
    public void onAdLoadFailed(int code, String msg) {
        // Clearing the loading flag lets the next trigger try again.
        AdExitCache.getInstance().setLoading(false);
        this.onSkipped();
    }

    @Override
    public void onAdsCached(int count) {
        // Once ads are cached, the flag is cleared so a later trigger can load again if the pool
        // empties.
        AdExitCache.getInstance().setLoading(false);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        if (popAdConfig == null) {
            return;
        }
        // A user state of 4 skips showing entirely, before any pool checks.
        if (AppContext.getUserState() == 4) {
            return;
        }
        if (adPool == null) return;
        if (!canShowOnExit()) {
            onSkipped();
            return;
        }
        YYLog.logD(TAG, "开始展示广告 ");
        AdRequest config = new AdRequest.AdRequestBuilder()
                .setSiteId(84)
                .setReportSiteId(84)
                .setRequestType(4)
                .build();
        AdLogHelper.logShow(config.requestType, config.siteId);
        // The pool is reset and loaded again with request type 4 and no preload flag. The result
        // arrives in onAdsLoaded or onAdLoadFailed.
        adPool.reset();
        adPool.load(activity, config, false, this);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        onSkipped();
    }

    public void attach(Activity activity) {
        // This must be called with the current activity before onActivityResumed, because the
        // popup is shown on this stored activity.
        this.topActivity = new WeakReference<>(activity);
        if (DebugSettings.getInstance().getConfig().isDebug()) {
            YYLog.logD(TAG, "当前界面：" + activity.getClass().getSimpleName());
        }
    }
}
