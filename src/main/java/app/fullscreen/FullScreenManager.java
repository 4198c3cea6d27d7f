/*
 * Keeps the active full-screen ad strategy and today's click record in one singleton, and answers
 * the gating questions other code asks before showing or triggering a full-screen ad. A config
 * enters either through applyConfig directly or through requestConfig, which only parks the server
 * response in pendingConfig; getAdConfig applies it on its next call. Click state is loaded by
 * initClickInfo (key-value store first, backup file on the IO dispatcher otherwise), changed by
 * recordClick, persisted by saveClickInfo, and reset in memory by getTodayClickInfo when the date
 * changes. matchAdType runs the mini-program, keyword and installed-app checks in that order
 * against the trigger conditions of the current config.
 */
package app.fullscreen;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lrz.coroutine.Dispatcher;
import com.evveza.ad.api.AdApi;
import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.http.base.NewApiListener;
import com.evveza.common.io.YYFileUtils;
import com.evveza.common.util.Util;

import app.ad.core.AppContext;
import app.core.ad.bean.click.ClickInfo;
import app.core.ad.bean.click.ClickInfoJson;
import app.ad.strategy.model.EcpmRange;
import app.ad.strategy.model.StrategyConfig;
import app.core.ad.fullscreen.limit.SameMaterialLimiter;
import app.ad.core.base.info.AdResponse;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.store.AdKvStore;
import app.core.ad.util.PackageChecker;
import app.core.debug.DebugSettings;
import core.common.task.run.Scheduler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 全屏广告管理器类
 * <p>
 * 负责全屏广告的管理和控制，包括：
 * 1. 配置信息的获取和解析
 * 2. 点击记录的存储和刷新
 * 3. 广告类型的判断和批准
 * 4. 时间段的提取和处理
 * <p>
 * 调试模式下只拼接调试文本，不做输出。
 */
public class FullScreenManager {
    // 单例实例
    private static final FullScreenManager instance = new FullScreenManager();
    // 全屏数据实体
    private ClickInfo clickInfo;
    // 新配置
    private StrategyConfig pendingConfig;
    // 刷新新配置标志
    private boolean refreshNeeded;
    // 刷新新配置拉取失败标志
    private boolean retryPending;
    // 刷新重试次数
    private int retryCount;
    /**
     * Last level seen by scheduleConfigRefresh, which fetches only when the level changes; a
     * failed fetch sets it to -2 so the next call with any other level counts as a change.
     */
    private int preReadLevel = -1;
    // 按eCPM区间得到的间隔时间（秒）
    public int ecpmDelay;
    // eCPM分段配置
    public List<EcpmRange> ecpmIntervals = new ArrayList<>();
    // 是否首次应用配置，首次时从本地读取eCPM间隔
    public boolean firstLoad = true;
    /**
     * Per-cp configs keyed by cpId, filled by applyConfig and cleared only by applyPendingConfig
     * before a pending config is applied.
     */
    public ConcurrentHashMap<String, StrategyConfig.CpConfig> adConfigs = new ConcurrentHashMap<>();
    // 当前生效的配置
    private StrategyConfig config;

    /**
     * Keyword-to-package map built lazily by getPackageMap from type 1 trigger conditions;
     * applyConfig resets it to null so it is rebuilt for the new config.
     */
    private Map<String,String[]> packageMapCache;

    /**
     * 从服务端拉取全屏广告配置，成功后在下次读取厂商配置时生效
     */
    private void requestConfig() {

        // The delayed post from scheduleConfigRefresh can arrive after a success or after retries
        // ran out; both clear the flag, and the fetch is then skipped.
        if (!refreshNeeded) return;

        AdApi.getStrategy(new NewApiListener<StrategyConfig>() {

            @Override
            public void onSuccess(StrategyConfig config) {   // 成功返回调用的方法
                // The new config is only parked here; it takes effect on the next getAdConfig call
                // through applyPendingConfig.
                refreshNeeded = false;
                pendingConfig = config;
            }

            @Override
            public void onFailure(int code, String msg) { // 失败返回调用的方法
                // Up to three failures are counted; on the third, refreshNeeded is cleared and no
                // further retry happens until scheduleConfigRefresh resets the count.
                retryCount++;
                if (retryCount >= 3) {
                    refreshNeeded = false;
                    return;
                }
                // retryPending makes the next scheduleConfigRefresh keep retryCount and
                // refreshNeeded instead of resetting them, so three failures in a row stop the
                // retries.
                preReadLevel = -2;
                retryPending = true;
            }
        });
    }

    /**
     * 应用待处理的配置更新
     */
    private void applyPendingConfig() {
        if (pendingConfig == null) {
            return;
        }
        // The per-cp map and eCPM ranges of the previous config are dropped so that only entries
        // from the new config remain after applyConfig refills them.
        adConfigs.clear();
        ecpmIntervals.clear();
        applyConfig(pendingConfig);
        DebugSettings.getInstance().getConfig().isDebug();
        // Clearing is required: applyConfig multiplies the minute fields of the bean by 60 in
        // place, so applying the same object twice would inflate every interval 60-fold.
        pendingConfig = null;
    }

    /**
     * 解析eCPM区间配置，格式为 min-max:分钟，多个区间以逗号分隔
     */
    private void parseEcpmIntervals(String ecpmStr) {
        // For "0-100:5,100-500:2" this yields two ranges, 0–100 with 300 seconds and 100–500 with
        // 120 seconds.
        ecpmIntervals.clear();
        if (TextUtils.isEmpty(ecpmStr)) return;

        String[] intervals = ecpmStr.split(",");
        if (intervals.length <= 0) return;

        for (String range : intervals) {
            // Empty pieces, such as the one after a trailing comma, are skipped.
            if (TextUtils.isEmpty(range)) continue;
            String[] splitRange = range.split(":");
            // A malformed piece stops parsing: ranges read before it stay, and everything after it
            // is dropped.
            if (splitRange.length != 2 || TextUtils.isEmpty(splitRange[0])) return;
            String[] rangeNumber = splitRange[0].split("-");
            if (rangeNumber.length != 2 || !TextUtils.isDigitsOnly(rangeNumber[0]) || !TextUtils.isDigitsOnly(rangeNumber[1]) || !TextUtils.isDigitsOnly(splitRange[1]))
                return;

            EcpmRange ecpmRange = new EcpmRange();
            ecpmRange.startEcpm = Integer.parseInt(rangeNumber[0]);
            ecpmRange.endEcpm = Integer.parseInt(rangeNumber[1]);
            // Minutes are converted to seconds, the unit getIntervalSeconds returns.
            ecpmRange.intervalTime = Integer.parseInt(splitRange[1])* 60;

            ecpmIntervals.add(ecpmRange);
        }
    }

    /**
     * 异步恢复点击信息数据
     * <p>
     * 在IO线程中从备份文件恢复点击信息
     */
    private void restoreClickInfoAsync() {
        Scheduler.run(Dispatcher.IO, () -> {
            restoreClickInfo();
        });
    }

    /**
     * 恢复点击信息数据
     * <p>
     * 从备份文件读取点击信息数据后删除该文件，
     * 如果数据有效且属于当前日期则进行保存
     */
    private void restoreClickInfo() {
        try {
            // The backup file is deleted right after reading, so its data is used for at most one
            // restore.
            String data = YYFileUtils.getFullScreenInfoFile(AppContext.getContext(), "screen_click.record");
            YYFileUtils.deleteFileByName(AppContext.getContext(), "screen_click.record");
            if (TextUtils.isEmpty(data)) return;
            ClickInfo bean = parseClickInfo(data);

            if (bean == null) {
                return;
            }

            String today = YYUtils.getSimpleDate();
            // Records from another day are discarded, so yesterday's counts never limit today's
            // ads.
            if (today.equals(bean.date)) {
                // Applied on the handler thread, and only while no click has been recorded today.
                YYHandler.getInstance().weakHandler.post(() -> {
                    if (clickInfo == null || (clickInfo.dailyCount == 0 && clickInfo.areaClickTime == 0
                            && clickInfo.fullScreenClickTime == 0)) {
                        saveClickInfo(bean);
                    }
                });
            }
        } catch (Exception ex) {
            // Any read or parse error is only printed; clickInfo then stays as it was.
            ex.printStackTrace();
        }
    }

    /**
     * Converts the stored JSON into a ClickInfo, copying the date, daily count, full-screen click
     * time and the per-cp counters; returns null on empty input or when Gson throws.
     */
    public static ClickInfo parseClickInfo(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            ClickInfoJson goldMsg = Util.Gson.fromJson(data, ClickInfoJson.class);
            ClickInfo bean = new ClickInfo();
            bean.date = goldMsg.date;
            bean.dailyCount = goldMsg.dailyCount;
            bean.fullScreenClickTime = goldMsg.fullScreenClickTime;

            List<ClickInfoJson.ClickCountJson> clickCountJsonList = goldMsg.counts;
            if (clickCountJsonList != null) {
                for (ClickInfoJson.ClickCountJson clickCountJson : clickCountJsonList) {
                    ClickInfo.ClickCount clickCount = new ClickInfo.ClickCount();
                    clickCount.fullScreenCount = clickCountJson.fullScreenCount;
                    clickCount.bannerCount = clickCountJson.bannerCount;
                    clickCount.areaCount = clickCountJson.areaCount;
                    bean.putCounter(clickCountJson.cp, clickCount);
                }
            }

            return bean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 初始化点击信息
     * <p>
     * 首先尝试从本地存储加载，
     * 如果没有则异步从备份文件恢复
     */
    public void initClickInfo() {
        // Already loaded state, including a record restored earlier, is kept.
        if (clickInfo != null) {
            return;
        }

        ClickInfo bean = AdKvStore.getScreenTouchInfo();

        if (bean == null) {
            // The restore runs on the IO dispatcher and sets clickInfo through saveClickInfo when
            // it finishes, unless clicks were recorded in the meantime.
            restoreClickInfoAsync();
        } else {
            String today = YYUtils.getSimpleDate();
            // A stored record from an earlier day is ignored and clickInfo stays null;
            // getTodayClickInfo later creates a fresh record for today.
            if (today.equals(bean.date)) {
                // 只使用当天的数据
                clickInfo = bean;
            }else {
                return;
            }
        }
    }

    /**
     * 设置预读层级
     *
     * @param preReadLevel 预读层级
     */
    public void setLevel(int preReadLevel) {
        this.preReadLevel = preReadLevel;
    }

    /**
     * 层级变化时，随机延迟后重新拉取全屏配置
     *
     * @param level 预读层级
     * @param timeLevel 延迟上限（分钟），为0时上限为3分钟
     */
    public void scheduleConfigRefresh(int level, int timeLevel) {

        // A fetch is scheduled only when a config is active, its isRtlEnabled() is false, and the
        // level differs from the last one seen.
        if (config != null && !config.isRtlEnabled() && preReadLevel != level) {
            preReadLevel = level;
            // After a failure, retryPending keeps the running retry count; otherwise each level
            // change starts a fresh cycle of up to three attempts.
            if (!retryPending) {
                retryCount = 0;
                refreshNeeded = true;
            }

            // timeLevel * 10 * 6 * 1000 is timeLevel minutes in milliseconds; timeLevel 2 gives a
            // random delay below 120000 ms, 0 gives below 180000 ms. A negative timeLevel makes
            // nextInt throw IllegalArgumentException.
            long time = timeLevel != 0 ? new Random().nextInt(timeLevel * 10 * 6 * 1000) : new Random().nextInt(3 * 10 * 6 * 1000);

            retryPending = false;
            // The extra millisecond keeps the delay above zero; requestConfig itself decides
            // whether to fetch.
            YYHandler.getInstance().weakHandler.postDelayed(this::requestConfig, time + 1);
        }
    }

    /**
     * 获取全屏间隔时间（秒）
     */
    public int getIntervalSeconds(){
        // Priority is the eCPM delay set by the last full-screen click, then the active time slot,
        // then the config default; all values are seconds after applyConfig.
        if (config == null) return 0;

        if (ecpmDelay > 0) {
            return ecpmDelay;
        }

        StrategyConfig.TimeSlot info = getActiveTimeSlot();
        if (info == null) return config.fullScreenInterval;

        return info.lastInterval;
    }

    /**
     * 获取全屏起始间隔时间（秒）
     */
    public int getMinIntervalSeconds(){
        if (config == null) return 0;


        // The active time slot overrides the config-wide start time when the current time falls
        // inside one of its windows.
        StrategyConfig.TimeSlot info = getActiveTimeSlot();

        if (info == null)  return config.fullScreenStartTime;

        return info.startInterval;
    }

    /**
     * 获取预读时间
     */
    public int getRetentionSeconds() {

        if (config == null) return 0;

        // The retention time is subtracted from both intervals in isIntervalElapsed, so a larger
        // value lets the check pass earlier.
        StrategyConfig.TimeSlot info = getActiveTimeSlot();
        if (info == null) return config.aheadCacheTime;

        return info.aheadCacheTime;

    }

    /**
     * 设置点击刷新时间阶梯逻辑
     *
     * @param ecpm 排序价格用于插入判断
     */
    public void applyEcpmInterval(int ecpm) {
        // Without a config or ranges the delay is reset to 0 and the reset is persisted.
        if (config == null || ecpmIntervals.isEmpty()) {
            ecpmDelay = 0;
            AdKvStore.saveFullScreenEcpmLevel(0);
        }
        // The first range containing the price wins; with a 100–500 range of 120 seconds, a price
        // of 300 sets ecpmDelay to 120, which then overrides every time slot in
        // getIntervalSeconds. The value is persisted so the first applyConfig after a restart
        // restores it.
        for (EcpmRange range : ecpmIntervals) {
            if (range.isEcpmInRange(ecpm)) {
                AdKvStore.saveFullScreenEcpmLevel(ecpmDelay = (range.intervalTime));
                return;
            }
        }
        // 未找到匹配区间时间隔为0
        ecpmDelay = (0);
        AdKvStore.saveFullScreenEcpmLevel(0);
    }

    /**
     * 应用全屏广告的新配置
     * <p>
     * 解析并应用全屏广告配置，包括厂商配置、时间段和eCPM区间
     *
     * @param bean 全屏配置对象
     */
    public void applyConfig(StrategyConfig bean) {
        // A null bean still replaces the current config, so every getter falls back to its
        // no-config result.
        config = bean;
        // The cached keyword map belongs to the previous config and must be rebuilt from the new
        // trigger conditions.
        packageMapCache = null;
        SameMaterialLimiter.getInstance().setConfig(bean);
        AdSortStrategy.getInstance().setConfig(bean);
        if(bean != null && bean.cpList != null) {
            // Only on the first non-null config with a cp list is the persisted eCPM delay read
            // back; later configs keep the in-memory value.
            if (firstLoad) {
                ecpmDelay = AdKvStore.getFullScreenEcpmLevel();
                firstLoad = false;
            }

            // Every interval arrives in minutes and is converted in place to seconds; a bean with
            // fullScreenInterval 5 leaves with 300.
            bean.fullScreenStartTime *= 60;
            bean.fullScreenInterval *= 60;
            bean.areaInterval *= 60;
            bean.aheadCacheTime *= 60;
            bean.areaStartTime *= 60;
            parseEcpmIntervals(bean.ecpmInterval);
            if (config.effectTimeLimitList != null) {
                for (StrategyConfig.TimeSlot timeSlot : config.effectTimeLimitList) {
                    timeSlot.startInterval *= 60;
                    timeSlot.aheadCacheTime *= 60;
                    timeSlot.lastInterval *= 60;
                }
            }
            // The loop variable hides the config field; inside the loop it is the per-cp entry.
            for (StrategyConfig.CpConfig config : bean.cpList) {
                if(config==null) continue;
                if (!TextUtils.isEmpty(config.matFilters)) config.matFiltersArray=config.matFilters.split(",");
                // A cp entry without an item list is never put into adConfigs, so getAdConfig
                // returns null for it.
                if(config.itemList==null) continue;
                for(StrategyConfig.CpConfig.CpItem item:config.itemList){
                    item.remedyTime*=60;
                    item.decreaseLevelTime*=60;
                }
                adConfigs.put(config.cpId, config);
            }
        }
    }

    /**
     * 处理广告点击事件
     * <p>
     * 记录不同类型的广告点击，并更新相应的计数器
     *
     * @param response 广告响应对象
     * @param type 点击类型：1-区域点击，2-全屏点击，3-Banner点击
     */
    public void recordClick(AdResponse response, int type) {
        // The response and its ad info must be non-null; the cp id keys the per-cp counters.
        String cpId = response.getAdInfo().getCp();

        ClickInfo clickInfo = getTodayClickInfo();
        // Type 1 stamps the area click time; every other type, banner included, stamps the
        // full-screen click time and reports the click to SameMaterialLimiter.
        if (type == 1) {
            clickInfo.areaClickTime = AppContext.getReadDuration();
        } else {
            clickInfo.fullScreenClickTime = AppContext.getReadDuration();
            SameMaterialLimiter.getInstance().recordClick(response);
        }

        ClickInfo.ClickCount clickCount = clickInfo.getCounter(cpId);

        switch (type) {
            case 1:
                clickCount.areaCount++;
                break;

            case 2:
                clickCount.fullScreenCount++;
                // Full-screen and banner clicks share the daily count that shouldShowAd and
                // isDailyLimitReached compare against limitCnt.
                clickInfo.dailyCount++;
                if ("yydsp".equals(response.getAdInfo().getSource())) {
                    clickInfo.dspCount++;
                }
                AdSortStrategy.getInstance().setNeedSort(false);
                // Only full-screen clicks re-pick the eCPM delay, using the ad's sort price.
                applyEcpmInterval(response.getAdInfo().getSortPrice());
                break;
            case 3:
                clickCount.bannerCount ++;
                clickInfo.dailyCount ++;
                if ("yydsp".equals( response.getAdInfo().getSource())) {
                    clickInfo.dspCount ++;
                }
                AdSortStrategy.getInstance().setNeedSort(false);
                break;
        }

        // The counter goes back into the record before the whole record is persisted.
        clickInfo.putCounter(cpId, clickCount);
        saveClickInfo(clickInfo);

        if (type == 2) {
            // Called after the save, so AdSortStrategy sees counts that already include this
            // click.
            AdSortStrategy.getInstance().onFullScreenClick(response);
        }
    }

    /**
     * 保存点击信息数据
     * <p>
     * 将点击信息数据保存到本地存储并设置到当前实例
     *
     * @param info 点击信息数据对象
     */
    public void saveClickInfo(ClickInfo info) {
        // The record is kept in memory and written to the store in the same call.
        clickInfo = info;
        AdKvStore.saveScreenTouchInfo(info);
    }

    /**
     * 判断广告是否满足全屏触发的类型
     * <p>
     * 依次检查小程序、电商和拉活类型，并记录命中的类型
     *
     * @param info 广告信息对象
     * @return 是否满足小程序、电商或拉活类型之一
     */
    public boolean matchAdType(AdResponse info) {
        // Only native ads are checked, and the first matching category sets the touch type: 13 for
        // mini-program, 14 for keyword and 11 for installed app.
        if (info == null) return false;
        if (info instanceof NativeAdBase) {
            NativeAdBase base = (NativeAdBase) info;
            if (isMiniProgramAd(base)) {
                info.getAdInfo().setTouchType(13);
                YYLog.logD("CheckFullScreen", "满足小程序类型");

                return true;
            }

            if (matchesBlockedKeyword(base)) {
                info.getAdInfo().setTouchType(14);
                YYLog.logD("CheckFullScreen", "满足电商类型");
                return true;
            }

            if (matchesInstalledApp(base)) {
                info.getAdInfo().setTouchType(11);
                YYLog.logD("CheckFullScreen", "满足拉活类型");
                return true;
            }
        }
        return false;
    }

    /**
     * 检查是否是小程序广告
     * <p>
     * 判断广告内容中是否包含微信或小程序关键词
     *
     * @param response 广告响应对象
     * @return 如果是小程序广告返回true，否则返回false
     */
    public boolean isMiniProgramAd(NativeAdBase response) {
        if (response == null) return false;

        String callToActionText = response.getActionText(); // 按钮文本
        String title = response.getTitle();      // 标题
        String desc = response.getDesc();        // 描述

        // Without a type 2 trigger condition in the config the ad is rejected, even when its
        // behavior is 13.
        if (!hasMiniProgramFilter()) {
            YYLog.logD("CheckFullScreen", "没有小程序配置");
            return false;
        }

        // A behavior of 13 matches on its own, without looking at the texts.
        if (response.getAdInfo().getBehavior() == 13) {
            YYLog.logD("CheckFullScreen", "满足小程序类型");
            return true;
        }

        // Otherwise the button text, title and description are searched for either of the two
        // mini-program words.
        return (!TextUtils.isEmpty(callToActionText) && (callToActionText.contains("微信") || callToActionText.contains("小程序"))) ||
                (!TextUtils.isEmpty(title) && (title.contains("微信") || title.contains("小程序"))) ||
                (!TextUtils.isEmpty(desc) && (desc.contains("微信") || desc.contains("小程序")));
    }

    /**
     * 检查配置条件中是否包含小程序关键词类型
     *
     * @return 如果包含小程序关键词类型返回true，否则返回false
     */
    public boolean hasMiniProgramFilter() {
        if (config == null || config.triggerConList == null || config.triggerConList.size() <= 0) {
            YYLog.logD("CheckFullScreen", "没有条件筛选配置");
            return false;
        }

        // Only the presence of a type 2 condition matters; its words are not read here.
        for (StrategyConfig.TriggerCondition condition : config.triggerConList) {
            if (condition != null && condition.type == 2) {
                YYLog.logD("CheckFullScreen", "有小程序筛选配置");
                return true;
            }
        }

        YYLog.logD("CheckFullScreen", "没有小程序筛选配置");
        return false;
    }

    /**
     * 检查广告内容中是否包含当前配置的电商关键词
     * <p>
     * 遍历配置中的关键词列表，检查广告内容是否包含这些关键词
     *
     * @param response 广告响应对象
     * @return 如果包含电商关键词返回true，否则返回false
     */
    public boolean matchesBlockedKeyword(NativeAdBase response) {
        if (response == null) return false;

        List<String> blockedKeywords = getBlockedKeywords();
        if (blockedKeywords == null) return false;

        String callToActionText = response.getActionText();
        String title = response.getTitle();
        String desc = response.getDesc();
        String appName = (response.getAppInfo() != null) ? response.getAppInfo().appName : "";

        // Keywords are tried in config order against the title, description, button text and app
        // name; the first hit is stored in the ad's extra as matchKeyword.
        for (String keyword : blockedKeywords) {
            if ((!TextUtils.isEmpty(title) && title.contains(keyword)) ||
                    (!TextUtils.isEmpty(desc) && desc.contains(keyword)) ||
                    (!TextUtils.isEmpty(callToActionText) && callToActionText.contains(keyword)) ||
                    (!TextUtils.isEmpty(appName) && appName.contains(keyword))) {
                response.getAdInfo().getExtra().matchKeyword = keyword;
                YYLog.logD("CheckFullScreen", "电商类型匹配到的关键字：" + keyword);
                return true;
            }
        }

        return false;
    }

    /**
     * 获取屏蔽关键词列表
     * <p>
     * 从配置中提取电商关键词列表，用于广告内容过滤
     *
     * @return 关键词列表，如果配置中没有则返回null
     */
    public List<String> getBlockedKeywords() {
        if (config == null || config.triggerConList == null || config.triggerConList.size() <= 0) {
            YYLog.logD("CheckFullScreen", "没有条件筛选配置");
            return null;
        }

        // Only the first type 3 condition with words is used, split on commas into a new list on
        // each call.
        for (StrategyConfig.TriggerCondition condition : config.triggerConList) {
            if (condition != null && condition.type == 3 && !TextUtils.isEmpty(condition.words)) {
                return new ArrayList<>(Arrays.asList(condition.words.split(",")));
            }
        }

        YYLog.logD("CheckFullScreen", "没有拉取到电商过滤配置");
        return null;
    }

    /**
     * 广告内容中是否包含已安装应用的拉活关键词
     * <p>
     * 检查广告内容是否包含配置中指定的应用包名关键词，
     * 并验证这些应用是否已安装
     *
     * @param response 广告响应对象
     * @return 如果包含已安装应用的拉活关键词返回true，否则返回false
     */
    public boolean matchesInstalledApp(NativeAdBase response) {
        if (response == null) return false;

        Map<String, String[]> packageMap = getPackageMap();
        if (packageMap == null || packageMap.isEmpty()) return false;

        YYAdAppInfo appInfo = response.getAppInfo();
        String packageName = (appInfo != null && !TextUtils.isEmpty(appInfo.packageName)) ? appInfo.packageName : "";

        // When the ad carries a package name, the result rests on that package alone being
        // installed; the keyword map only has to be non-empty.
        if (!TextUtils.isEmpty(packageName)) {
            response.getAdInfo().getExtra().matchByPackage = true;
            return PackageChecker.isInstalled(AppContext.getContext(), packageName);
        }

        // Without a package name, packages are inferred from keywords in the ad texts and the
        // first installed one decides.
        List<String> installPackages = matchPackageNames(response, packageMap);
        if (installPackages == null) return false;

        for (String pkg : installPackages) {
            if (PackageChecker.isInstalled(AppContext.getContext(), pkg)) {
                response.getAdInfo().getExtra().matchByPackage = false;
                return true;
            }
        }

        return false;
    }



    /**
     * 根据广告内容匹配相关的包名
     * <p>
     * 检查广告标题、描述等内容是否包含特定关键词，
     * 并返回对应的应用包名列表
     *
     * @param response 广告响应对象
     * @param packageMap 包名和关键词的映射关系
     * @return 匹配的包名列表
     */
    public List<String> matchPackageNames(NativeAdBase response, Map<String, String[]> packageMap) {
        if (packageMap == null || packageMap.isEmpty()) return null;

        List<String> packages = new ArrayList<>();
        String title = response.getTitle();
        String desc = response.getDesc();
        // Holds the app name of the ad, which is searched like the title and description.
        String packageName = (response.getAppInfo() != null) ? response.getAppInfo().appName : "";

        // Every matching keyword adds its package, so a package can be listed more than once, and
        // matchKeyword ends as the last keyword matched.
        for (Map.Entry<String, String[]> value : packageMap.entrySet()) {
            for (String str : value.getValue()) {
                if ((!TextUtils.isEmpty(title) && title.contains(str)) ||
                        (!TextUtils.isEmpty(desc) && desc.contains(str)) ||
                        (!TextUtils.isEmpty(packageName) && packageName.contains(str))) {
                    response.getAdInfo().getExtra().matchKeyword = str;
                    packages.add(value.getKey());
                }
            }
        }
        // An empty result becomes null, which matchesInstalledApp treats as no match.
        return packages.size() == 0 ? null : packages;
    }

    /**
     * 获取应用包名映射
     * <p>
     * 从配置中提取包名相关的映射信息
     *
     * @return 包名映射表，键为包名，值为关键词列表
     */
    public Map<String, String[]> getPackageMap() {
        // Once built, the map is returned as is until the next applyConfig. A built but empty map comes back
        // here as empty, not null.
        if (packageMapCache != null) {
            return packageMapCache;
        }

        // Without conditions nothing is cached, so the config is checked again on the next call.
        if (config == null || config.triggerConList == null || config.triggerConList.size() <= 0) {
            YYLog.logD("CheckFullScreen", "没有条件筛选配置");
            return null;
        }

        packageMapCache = new HashMap<>();
        for (StrategyConfig.TriggerCondition condition : config.triggerConList) {
            if (condition != null && condition.type == 1 && !TextUtils.isEmpty(condition.words)) {
                // "com.a:foo,bar|com.b:baz" becomes com.a → [foo, bar] and com.b → [baz].
                String[] keyWords = condition.words.split("\\|");
                for (String entry : keyWords) {
                    if (TextUtils.isEmpty(entry)) continue;
                    String[] parts = entry.split(":");

                    // Entries without a colon are skipped, text after a second colon is ignored,
                    // and a repeated package replaces its earlier keywords.
                    if (parts.length >= 2) packageMapCache.put(parts[0], parts[1].split(","));
                }
            }

        }
        return packageMapCache.size() == 0 ? null : packageMapCache;
    }



    /**
     * 检查指定厂商的广告是否应该展示
     * <p>
     * 根据广告类型和点击频率决定是否应该展示广告
     *
     * @param cpId 厂商ID
     * @param isDsp 是否为DSP广告
     * @return 如果应该展示广告返回true，否则返回false
     */
    public boolean shouldShowAd(String cpId, boolean isDsp) {
        ClickInfo clickInfo = getTodayClickInfo();
        StrategyConfig.CpConfig adConfig = getAdConfig(cpId);
        // A cp without a config gets a limit of 0, so a non-DSP ad of that cp is never shown.
        int cpLimitCount = adConfig != null ? adConfig.cpLimitCnt : 0;


        // The daily total gates every case: with limitCnt 10 and dailyCount 10 the result is false
        // whatever the per-cp counts are.
        if (config != null && clickInfo.dailyCount < config.limitCnt) {
            if (isDsp) {
                // A DSP ad with no cp config is limited only by the DSP daily count.
                if (adConfig == null) {
                    return clickInfo.dspCount < config.dspLimitCnt;
                }
                return clickInfo.dspCount < config.dspLimitCnt &&
                        clickInfo.getCpFullScreenCount(cpId) < cpLimitCount;
            }
            return clickInfo.getCpFullScreenCount(cpId) < cpLimitCount;
        }

        return false;
    }

    /**
     * 获取当天点击信息
     */
    private ClickInfo getTodayClickInfo() {
        // The first access loads the record from the store or creates an empty one.
        if (clickInfo == null) {
            clickInfo = loadTodayClickInfo();
        }

        String today = YYUtils.getSimpleDate();
        // On a date change the counters restart at zero in memory; the store keeps the old record
        // until the next saveClickInfo.
        if (!today.equals(clickInfo.date)) {
            clickInfo = new ClickInfo();
            clickInfo .date = today;
        }
        return clickInfo;
    }

    /**
     * 加载当天点击信息
     */
    private ClickInfo loadTodayClickInfo() {

        if (clickInfo == null) {
            // Only reached while clickInfo is null, so the store is read each time no record is
            // held in memory.
            clickInfo = AdKvStore.getScreenTouchInfoToday();
        }

        if (clickInfo == null) {
            clickInfo = new ClickInfo();
        }
        // The date is always stamped with today, so getTodayClickInfo keeps whatever was loaded.
        clickInfo.date = YYUtils.getSimpleDate();

        return clickInfo;
    }
    /**
     * 获取全屏广告管理器实例
     *
     * @return 全屏广告管理器单例实例
     */
    public static FullScreenManager getInstance() {
        return instance;
    }

    /**
     * 获取当日最近一次区域点击时间
     */
    public  int getLastClickTime(){
        return getTodayClickInfo().areaClickTime;
    }

    public int getSlideLimit() {
        if (config == null) {
            return 0;
        }
        // 0 without a config; otherwise the config's ecpmSum as stored.
        return config.ecpmSum;
    }

    public int getTouchLimit() {
        if (config == null) {
            return 0;
        }
        return config.dspEcpm;
    }

    public int getSlideCountLimit() {
        if (config == null) {
            return 0;
        }
        return config.dspLimitCnt;
    }

    public int getTimeLimit() {
        if (config == null) {
            return 0;
        }
        // 0 without a config; otherwise the config's configId.
        return config.configId;
    }
    /**
     * 获取当前时间段
     */
    public StrategyConfig.TimeSlot getActiveTimeSlot() {
        if (config == null || config.effectTimeLimitList == null || config.effectTimeLimitList.size() == 0)
            return null;

        // The first slot in list order whose start and end window contains the current time wins,
        // so list order settles overlapping slots.
        for (StrategyConfig.TimeSlot info : config.effectTimeLimitList) {
            if (info != null && !TextUtils.isEmpty(info.startTime) && !TextUtils.isEmpty(info.endTime) && YYUtils.isInTime(info.startTime, info.endTime)) {
                return info;
            }
        }

        return null;
    }

    public boolean isEcpmSwitchOn() {
        return config != null && config.ecpmSwitch == 1;
    }

    public StrategyConfig.CpConfig getAdConfig(String cpId) {
        if(TextUtils.isEmpty(cpId)) return null;
        // Getting a cp config is the point where a config fetched by requestConfig takes effect.
        applyPendingConfig();
        return adConfigs.get(cpId);
    }

    public int getAdRatio(String cpId) {
        StrategyConfig.CpConfig config = getAdConfig(cpId);
        if (config != null && config.itemList != null && config.itemList.size() > 0) {
            for (StrategyConfig.CpConfig.CpItem info : config.itemList) {
                // The trigger value comes from the first type 3 item; 0 when there is none or the
                // cp has no config.
                if (info != null && info.type == 3) {
                    return info.triggerH;
                }
            }
        }
        return 0;
    }


    /**
     * 获取厂商的点击次数
     * <p>
     * 获取当天指定厂商在特定区域的点击次数记录
     *
     * @param cpId 厂商ID
     * @param type 点击类型：1-区域点击，2-全屏点击，3-Banner点击
     * @return 点击次数
     */
    public int getClickCount(String cpId, int type) {
        ClickInfo clickInfo = getTodayClickInfo();
        ClickInfo.ClickCount clickCount = clickInfo.getCounter(cpId);

        // Unknown types fall through and return 0.
        switch (type) {
            case 1:
                return clickCount.areaCount;
            case 2:
                return clickCount.fullScreenCount;

            case 3:
                return clickCount.bannerCount;
        }
        return 0;
    }

    /**
     * 获取配置中的 rewardTime 值
     */
    public int getDailyLimit() {
        // rewardTime is returned as received; applyConfig does not convert it.
        if (config != null)
            return config.rewardTime;

        return 0;
    }

    /**
     * 检查当日点击是否低于限制
     * <p>
     * 检查指定厂商的当日点击次数是否低于配置中的限制
     *
     * @param cpId 厂商ID
     * @return 如果当日点击低于限制返回true，否则返回false
     */
    public boolean isClickBelowLimit(String cpId) {
        StrategyConfig.CpConfig adCfg = getAdConfig(cpId);
        if (adCfg == null) return false;

        ClickInfo clickInfo = getTodayClickInfo();
        if (clickInfo == null) return false;

        int clickCount = clickInfo.getCpFullScreenCount(cpId);

        // The per-cp total cap is checked before the item limits.
        if (clickCount >= adCfg.cpLimitCnt) {
            YYLog.logD("CheckFullScreen", "超过cp全屏总次数");
            return false;
        }

        if (adCfg.itemList == null) return false;

        // The first type 2 item sets the limit: with count 3 and three full-screen clicks today
        // the result is false; a cp with no type 2 item is always refused.
        for (StrategyConfig.CpConfig.CpItem item : adCfg.itemList) {
            if (item.type == 2) {
                return getClickCount(cpId, 2) < item.count;
            }
        }

        return false;
    }

    /**
     * 获取区域起始时间（秒）
     */
    public int getCacheMinutes(){
        // The value is in seconds, converted from minutes in applyConfig.
        if (config != null)
            return config.areaStartTime;

        return 0;
    }

    /**
     * 获取区域间隔时间（秒）
     */
    public int getAreaDurationSeconds() {
        if (config == null) return 0;

        return config.areaInterval;
    }

    public int getTodayRegionCount() {
        return getTodayClickInfo().dailyCount;
    }

    /**
     * 获取当前全屏广告的触摸状态
     *
     * @return true表示触摸已启用，false表示已禁用
     */
    public boolean isTouchEnabled() {
        return config != null && config.multiIsTouch == 1;
    }

    public int getTodayTouchCount() {
        // Returns the read duration stamped at the last full-screen or banner click today, 0 if
        // there was none.
        return getTodayClickInfo().fullScreenClickTime;
    }

    /**
     * 检查当日全屏次数是否已达到总次数限制
     */
    public boolean isDailyLimitReached() {
        ClickInfo clickInfo = getTodayClickInfo();
        return config != null && clickInfo.dailyCount >= config.limitCnt;
    }

    /**
     * 检查距上次全屏点击的间隔是否已满足
     *
     * @return 间隔已满足返回true，否则返回false
     */
    public boolean isIntervalElapsed() {
        // Without any cp config the interval is never treated as elapsed.
        if(adConfigs == null || adConfigs.size() <= 0) return false;

        int lastClickTime = getInstance().getTodayTouchCount();
        int currentTime = AppContext.getReadDuration();
        int intervalDiff = currentTime - lastClickTime;

        // A stamp of 0 means no full-screen click today, so the start interval applies: with 600
        // seconds and retention 60, the check passes once the read duration reaches 540.
        if (lastClickTime == 0) {
            // 当日没有全屏点击记录
            if (currentTime >= getMinIntervalSeconds() - getRetentionSeconds()) {
                DebugSettings.getInstance().getConfig().isDebug();
                return true;
            }
        } else {
            // 有点击记录，判断从上次点击开始的间隔
            if (intervalDiff >= getIntervalSeconds() - getRetentionSeconds()) {
                DebugSettings.getInstance().getConfig().isDebug();
                return true;
            }
        }

        return false;
    }

    // 开关开启时，百度、头条、广点通在当日计数不大于0时返回true
    public boolean shouldSkipForCp(String cpId) {
        if (!AdSortStrategy.getInstance().isSortEnabled()) return false;

        if (!"baidu".equals(cpId) && !"toutiao".equals(cpId) && !"guangdiantong".equals(cpId)) {
            return false;
        }

        ClickInfo info = getTodayClickInfo();
        if (info == null) return false;

        // Only when the sort switch is on and the cp is one of the three named ids does the daily
        // total for that cp decide the result.
        int count = info.getCpTotalCount(cpId);

        return count <= 0;
    }
}
