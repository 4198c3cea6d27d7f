/*
 * Runs a banner that opens a rewarded video, driven by the config RewardCache returns from
 * getTactic1002Cfg. canShow must run first: it refreshes cachedConfig, gates on today's
 * completions, banner images and read time since the last exposure, and stamps startTimeMillis and
 * readSeconds. createHolder then fills a holder from cachedConfig; setConfig, reached through
 * AdHolder.prepare, counts an exposure, show opens the video, and onShown counts a completion and
 * grants VIP or ad-free minutes. Daily counters live in DailyAdRecord as strings of the form
 * yyyy-MM-dd_N.
 */
package ad.loader.bannervideo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.evveza.common.YYHandler;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.toast.YYToast;
import com.evveza.common.util.Util;

import ad.cache.RewardCache;
import app.reader.base.ad.config.AdConfig;
import ad.loader.model.AdHolder;
import app.reader.benefit.reward.loader.model.template.AdTemplate;
import ad.params.AdViewParams;
import app.sdk.manager.AdRequest;
import ad.reward.config.BannerVideoCfg;
import app.core.ad.base.slot.AdSlot2;
import app.ad.core.AppContext;
import app.ad.store.AdKvStore;
import app.reader.base.util.AdIdUtil;
import app.reader.data.record.DailyAdRecord;
import app.storage.db.DbManager;
import app.core.debug.DebugSettings;
import app.reader.base.event.reward.RewardEvent;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class BannerRewardVideoAd extends AdTemplate<BannerVideoCfg> {

    public static final String TAG = "banner_reward_video";
    /**
     * Event slot ids; firstDaySlot is sent alongside clickSlot only while today's exposure count
     * is 1.
     */
    public final String firstDaySlot = "12-65-1";
    public final String clickSlot = "12-65-2";
    public final String showSlot = "12-65-3";
    public final String closeSlot = "12-65-4";

    /**
     * Set only by canShow; createHolder, buildAd and the reward callbacks read this rather than
     * their config argument, so canShow must run before them, and buildAd dereferences it without
     * a check.
     */
    private BannerVideoCfg cachedConfig;

    /**
     * Limited gifts always use primaryBanner; unlimited gifts (giftDuration -1) use primaryBanner
     * when startTimeMillis is before the time getCurrentSpecifyTimeMills(22) returns, and
     * secondaryBanner otherwise. A null config yields an empty string.
     */
    private String getBannerUrl(BannerVideoCfg config) {
        String url = "";
        if (config == null) {
            return url;
        }
        if (config.isUnlimited()) {
            boolean notAfter10 = startTimeMillis < Util.Time.getCurrentSpecifyTimeMills(22);
            url = notAfter10 ? config.primaryBanner : config.secondaryBanner;
        } else {
            url = config.primaryBanner;
        }
        return url;
    }

    /**
     * Needs a non-null config. A limited gift returns giftDuration unchanged, e.g. 30; an
     * unlimited one returns getLastMinutes() before the same cutoff as getBannerUrl and a fixed
     * 120 after it, matching the texts getRewardToast picks.
     */
    private int getExposureMinutes(BannerVideoCfg config) {
        int value = config.giftDuration;
        if (config.isUnlimited()) {
            boolean notAfter10 = startTimeMillis < Util.Time.getCurrentSpecifyTimeMills(22);
            value = notAfter10 ? Util.Time.getLastMinutes() : 2 * 60;
        }
        return value;
    }

    /**
     * Chooses one of four texts from isVipGift and isUnlimited, with the same cutoff test as
     * getBannerUrl; limited gifts format giftDuration through getTimeDesc.
     */
    private String getRewardToast(BannerVideoCfg config) {
        String toast = "";
        if (config == null) {
            return toast;
        }
        if (config.isVipGift()) {
            if (config.isUnlimited()) {
                boolean notAfter10 = startTimeMillis < Util.Time.getCurrentSpecifyTimeMills(22);
                toast = notAfter10 ? "观看成功，获得当天vip特权" : "观看成功，获得2小时vip特权";
            } else {
                toast = String.format("观看成功，获得%svip特权", Util.Time.getTimeDesc(config.giftDuration));
            }
        } else {
            if (config.isUnlimited()) {
                boolean notAfter10 = startTimeMillis < Util.Time.getCurrentSpecifyTimeMills(22);
                toast = notAfter10 ? "观看成功，当天阅读页免广告" : "观看成功，2小时内阅读页免广告";
            } else {
                toast = String.format("观看成功，%s内阅读页免广告", Util.Time.getTimeDesc(config.giftDuration));
            }
        }
        return toast;
    }

    /**
     * VIP gifts move the VIP expiry to now plus the minutes; other gifts store an ad-free end time
     * instead.
     */
    private void grantReward(BannerVideoCfg config) {
        int lastMinutes = getExposureMinutes(config);
        if (config.isVipGift()) {
            YYLog.logD(TAG, "赠送vip时长：" + lastMinutes + "分钟");
            Date date = new Date();
            // The cast applies to lastMinutes before multiplying, so 30 minutes becomes 1,800,000
            // ms in long arithmetic without int overflow.
            date.setTime(System.currentTimeMillis() + ((long) lastMinutes * 60 * 1000));
            AppContext.setVipExpireTime(date);
        } else {
            YYLog.logD(TAG, "赠送免广告时长：" + lastMinutes + "分钟");
            long endTimeMillis = (long) lastMinutes * 60 * 1000 + System.currentTimeMillis();
            AdKvStore.saveRewardVideoViewTime(endTimeMillis);
        }
        if (DebugSettings.getInstance().getConfig().isDebug()) {
            YYLog.logE(TAG, "获取激励成功，赠送时长截止时间为：" + Util.Time.millis2String((long) lastMinutes * 60 * 1000 + System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        }
        EventBus.getDefault().post(new RewardEvent(false, true));

    }

    /**
     * Adds one to today's exposure count and stores the current read duration as the base canShow
     * measures its interval from; a count read as 2 is saved as the date followed by _3.
     */
    private void recordExposure() {
        DbManager db = DbManager.INSTANCE;
        int exposure = Util.Time.getValueOfCurrentDay(db.get(DailyAdRecord.class).getTodayExposure());
        String currDate = YYUtils.getCurrDate("yyyy-MM-dd");
        db.get(DailyAdRecord.class).setTodayExposure(currDate + "_" + (exposure + 1));
        int realTime = AppContext.getReadDuration();
        db.get(DailyAdRecord.class).setLastExposureReadTime(currDate + "_" + realTime);
    }

    /**
     * Sends every event, show or click, to clickSlot with the gift type. setConfig calls
     * recordExposure first, so the day's first exposure reads 1 here and also goes to
     * firstDaySlot.
     */
    private void reportEvent(BannerVideoCfg cfg, String content) {
        if (cfg == null) {
            return;
        }
        DbManager db = DbManager.INSTANCE;
        int exposure = Util.Time.getValueOfCurrentDay(db.get(DailyAdRecord.class).getTodayExposure());
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(cfg.giftType));
        AppContext.reportEvent(clickSlot, content, 0, "", params);
        if (exposure == 1) {
            AppContext.reportEvent(firstDaySlot, content, 0, "", params);
        }
    }

    @Override
    public int getLayout() {
        return 301;
    }

    @Override
    public AdHolder<BannerVideoCfg> createHolder(int adId) {
        // Copies cachedConfig in with fixed limits and one tag holding the banner URL.
        // startTimeMillis is reset here, so banner choice and reward minutes follow holder
        // creation time.
        AdHolder<BannerVideoCfg> holder = super.createHolder(adId);
        holder.setConfig(cachedConfig);
        holder.slotKey = getSlotKey();
        holder.showLimit = 1;
        holder.dailyLimit = 1;
        holder.rewardLimit = 20;
        holder.cooldown = 3;
        holder.tags = new ArrayList<>();
        startTimeMillis = System.currentTimeMillis();
        holder.tags.add(getBannerUrl(cachedConfig));
        return holder;
    }

    @Override
    public boolean canShow() {
        BannerVideoCfg cfg = RewardCache.getInstance().getTactic1002Cfg();
        cachedConfig = cfg;
        YYLog.logE(TAG, cfg == null ? "配置为空" : cfg.toString());
        if (cachedConfig == null) {
            YYLog.logE(TAG, "banner激励视频配置为空，不展示");
            return false;
        }
        if (cachedConfig.completedCount <= 0) {
            YYLog.logE(TAG, "banner激励视频配置完成次数小于或等于0，不展示");
            return false;
        }
        if (TextUtils.isEmpty(cachedConfig.primaryBanner) && TextUtils.isEmpty(cachedConfig.secondaryBanner)) {
            YYLog.logE(TAG, "banner图配置为空，不展示");
            return false;
        }
        DbManager db = DbManager.INSTANCE;
        //当前完成次数
        int finishedTime = Util.Time.getValueOfCurrentDay(db.get(DailyAdRecord.class).getTodayCompleted());
        YYLog.logD(TAG, "当天已完成次数：" + finishedTime + " 后台配置次数：" + cachedConfig.completedCount);
        if (finishedTime >= cachedConfig.completedCount) {
            YYLog.logD(TAG, "当天已完成次数大于或等于后台配置次数，不展示！");
            return false;
        }
        int todayRealReadTime = AppContext.getReadDuration();
        //当天曝光次数
        int exposureCount = Util.Time.getValueOfCurrentDay(db.get(DailyAdRecord.class).getTodayExposure());
        int initedReadTime = Util.Time.getValueOfCurrentDay(db.get(DailyAdRecord.class).getLastExposureReadTime());
        int interval = cachedConfig.getIntervalSeconds(exposureCount);
        YYLog.logD(TAG, String.format(Locale.getDefault(), "到当天累计阅读时长：%d秒,上次曝光时记录的累计阅读时长：%d秒，后台配置的间隔时长：%d秒", todayRealReadTime, initedReadTime, interval));
        if (todayRealReadTime - initedReadTime < interval) {
            YYLog.logD(TAG, "当前到上次曝光的时间差为：" + (todayRealReadTime - initedReadTime) + "秒 小于后台配置间隔差：" + interval + "秒");
            return false;
        }
        YYLog.logD(TAG, "满足banner看视频条件，去展示");
        // Stamped only when every check passes; show builds its key from startTimeMillis and
        // passes readSeconds on.
        startTimeMillis = System.currentTimeMillis();
        this.readSeconds = AppContext.getReadDuration();
        return true;
    }

    @Override
    public AdSlot2 buildAd(AdRequest slot) {
        // refreshTime becomes the show time passed to buildAdConfig.
        int showTime = cachedConfig.refreshTime;
        AdConfig adConfig = buildAdConfig(slot.placement, getBannerUrl(cachedConfig), "lad_banner_reward_20:3", showTime);
        AdViewParams params = new AdViewParams.AdViewParamsBuilder()
                .setLayout(301)
                .build();
        return new AdSlot2.Builder()
                .setSourceId(slot.sourceId)
                .setPositionId(slot.positionId)
                .setPlacement(slot.placement)
                .setFlags(63)
                .setClosable(true)
                .setAdConfig(adConfig)
                .setViewParams(params)
                .build();
    }

    @Override
    public void show(Activity activity, BannerVideoCfg config) {
        if (config == null) {
            return;
        }
        // The key embeds startTimeMillis, so it changes after each createHolder or successful
        // canShow.
        String key = AdIdUtil.buildKey(0, 0, 21, 13, startTimeMillis);
        openAd(activity, 65, readSeconds, key, config);
        reportEvent(config, "click");
    }

    @Override
    public void setConfig(BannerVideoCfg config) {
        if (config == null) {
            return;
        }
        recordExposure();
        reportEvent(config, "show");
    }

    @Override
    public void onRewardResult(boolean success, BannerVideoCfg config) {
        if (cachedConfig == null) {
            return;
        }
        if (success) {
            String rewardToast = getRewardToast(cachedConfig);
            YYToast.showToast(AppContext.getContext(), rewardToast, 0, AppContext.getToastStyle());
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("type", String.valueOf(cachedConfig.giftType));
            AppContext.reportEvent(closeSlot, "show", 0, "", params);
        }
    }

    @Override
    public void onLoadError(int code, String msg, BannerVideoCfg config) {
        if (cachedConfig == null) {
            return;
        }
        YYHandler.getInstance().runOnUi(() -> YYToast.showToast(AppContext.getContext(), "休息一下再试", 0, AppContext.getToastStyle()));
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(cachedConfig.giftType));
        AppContext.reportEvent(closeSlot, "show", 0, "", params);
    }

    @Override
    public void onShown(Context context, AdSlot2 slot, BannerVideoCfg config) {
        if (cachedConfig == null) {
            return;
        }
        DbManager db = DbManager.INSTANCE;
        //当前完成次数
        int finishedTime = Util.Time.getValueOfCurrentDay(db.get(DailyAdRecord.class).getTodayCompleted());
        String currDate = YYUtils.getCurrDate("yyyy-MM-dd");
        db.get(DailyAdRecord.class).setTodayCompleted(currDate + "_" + (finishedTime + 1));
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(cachedConfig.giftType));
        params.put("time", String.valueOf(getExposureMinutes(cachedConfig)));
        AppContext.reportEvent(showSlot, "show", 0, "", params);
        grantReward(cachedConfig);
    }
}
