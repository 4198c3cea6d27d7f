/*
 * Decides when a reading page shows a text tip offering a reward video, based on RewardCache's
 * PopupAdCfg: the daily view limit at site 64, minutes of reading before the first exposure,
 * minutes between exposures, and the gift's duration and type. canShowTip gates each chapter and
 * page and stores the last exposure's reading seconds in RewardTipSettings. recordShowToday marks
 * the day as met in AdKvStore and reports an event. The text methods build tip and result strings
 * from giftDuration.
 */
package ad.cache;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.SparseArray;

import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;
import com.evveza.common.util.Util;

import app.storage.db.DbManager;
import app.ad.core.AppContext;
import app.reader.ad.data.record.RewardVideoViewTimes;
import app.ad.store.AdKvStore;
import app.core.debug.DebugSettings;
import app.reader.settings.reward.RewardTipSettings;
import ad.reward.config.PopupAdCfg;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class RewardTipManager {
    public static RewardTipManager INSTANCE = new RewardTipManager();
    /**
     * Chapter from the previous canShowTip call; a different chapter clears shownPositions.
     */
    private int lastChapterId;
    /**
     * Hour of day from the last recordShowHour call; until that call it is 0, which counts as
     * before 22.
     */
    private int lastHour;
    /**
     * Simple date of the last recorded show, which lets shouldSkipToday answer from memory for the
     * rest of that day.
     */
    private String lastShowDate;
    @SuppressLint({"UseSparseArrays"})
    public SparseArray<Boolean> shownPositions = new SparseArray<>();

    private RewardTipManager() {
    }

    private String formatFreeTime() {
        int configFreeMinutes = getConfigFreeMinutes();
        // Example: 45 gives "45分钟", and 90 gives 1.5, shown as "1.5小时" because the "#.0" pattern
        // keeps one decimal.
        if (configFreeMinutes < 60) {
            return configFreeMinutes + "分钟";
        }
        float hours = configFreeMinutes / 60.0f;
        DecimalFormat decimalFormat = new DecimalFormat("#.0");
        return decimalFormat.format(hours) + "小时";
    }

    public static RewardTipManager getInstance() {
        return INSTANCE;
    }

    public void checkRewardTip() {
        // Once today's first-exposure condition has been recorded, the check does nothing more
        // that day.
        if (shouldSkipToday()) {
            return;
        }
        PopupAdCfg tactic1001Cfg = RewardCache.getInstance().getTactic1001Cfg();
        if (tactic1001Cfg == null) {
            YYLog.logD("RewardTip", "配置为空: ");
            return;
        }
        int firstTriggerSeconds = tactic1001Cfg.firstExposureDuration * 60;
        YYLog.logD("RewardTip", "首次触发阅读时长: " + firstTriggerSeconds + "秒 当天阅读时长：" + AppContext.getReadDuration() + "秒");
        // firstExposureDuration is in minutes and read duration is in seconds; for example, 5
        // minutes needs 300 seconds, and a setting of 0 is met at once.
        if (firstTriggerSeconds == 0 || AppContext.getReadDuration() >= firstTriggerSeconds) {
            YYLog.logD("RewardTip", "checkRewardTip：首次满足");
            recordShowToday();
        } else {
            YYLog.logD("RewardTip", "checkRewardTip：当前未满足");
        }
    }

    public int getRemainingMinutesToday() {
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date());
        instance.set(Calendar.HOUR_OF_DAY, 23);
        instance.set(Calendar.MINUTE, 59);
        instance.set(Calendar.SECOND, 59);
        // Minutes until 23:59:59, rounded down, plus one; at 23:00:00 the gap of 3599 seconds
        // gives 59 + 1 = 60.
        return ((int) ((instance.getTimeInMillis() - System.currentTimeMillis()) / 60000)) + 1;
    }

    // -1 in the config means "until the end of the day", or 2 hours from 22:00 on.
    public int getEffectiveFreeMinutes() {
        int configFreeMinutes = getConfigFreeMinutes();
        return configFreeMinutes == -1 ? this.lastHour < 22 ? getRemainingMinutesToday() : 120 : configFreeMinutes;
    }

    public int getConfigFreeMinutes() {
        PopupAdCfg tactic1001Cfg = RewardCache.getInstance().getTactic1001Cfg();
        if (tactic1001Cfg == null) {
            DebugSettings.getInstance().getConfig().isDebug();
            return 0;
        }
        return tactic1001Cfg.giftDuration;
    }

    public String getRewardTipText() {
        PopupAdCfg tactic1001Cfg = RewardCache.getInstance().getTactic1001Cfg();
        if (tactic1001Cfg == null) {
            DebugSettings.getInstance().getConfig().isDebug();
            return "";
        }
        String tipText = tactic1001Cfg.copyWriting;
        int configFreeMinutes = getConfigFreeMinutes();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Field 11 is HOUR_OF_DAY. A custom tipText is used except for the -1 setting after 22:00.
        // An empty tipText falls back to text built from the raw minutes, or the rest of the day for -1.
        if (configFreeMinutes != -1 || hour < 22) {
            if (!TextUtils.isEmpty(tipText)) {
                return tipText;
            }
            // Example: 30 minutes with a non-vip gift gives "看视频免30分钟广告"; giftType 2 switches to
            // the vip wording.
            String freeTime = configFreeMinutes == -1 ? "当天" : configFreeMinutes + "分钟";
            return isVipRewardType() ? "看视频送" + freeTime + "vip会员" : "看视频免" + freeTime + "广告";
        }
        return isVipRewardType() ? "看视频送2小时vip会员" : "看视频免2小时广告";
    }

    public String getRewardResultText() {
        if (getConfigFreeMinutes() == -1) {
            // Uses the current hour, as getRewardTipText does, and not lastHour.
            if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 22) {
                return isVipRewardType() ? "观看成功，获得2小时vip特权" : "观看成功，2小时内阅读页免广告";
            }
            return isVipRewardType() ? "观看成功，获得当天vip特权" : "观看成功，当天阅读页免广告";
        }
        String formatFreeTime = formatFreeTime();
        return isVipRewardType() ? "观看成功，获得" + formatFreeTime + "vip特权" : "观看成功，" + formatFreeTime + "内阅读页免广告";
    }

    public String getRewardTypeCode() {
        // "2" for a vip gift and "1" otherwise, including when no config is loaded; it is sent as
        // the event's type field.
        return getInstance().isVipRewardType() ? "2" : "1";
    }

    public boolean shouldSkipToday() {
        String simpleDate = YYUtils.getSimpleDate();
        // An empty date or a date equal to the last show date means skip. For a new date it
        // consults the stored meet time, and if today was already met it caches the date so later
        // calls skip without reading storage.
        if (!TextUtils.isEmpty(simpleDate) && !simpleDate.equals(this.lastShowDate)) {
            if (AdKvStore.isReadPageScreenTipMeetToday()) {
                this.lastShowDate = simpleDate;
                return true;
            }
            return false;
        }
        return true;
    }

    public boolean canShowTip(int chapterId, int currPagePosition) {
        // Positions are tracked per chapter, so moving to another chapter forgets which pages
        // already showed the tip.
        if (chapterId != this.lastChapterId) {
            this.shownPositions.clear();
        }
        this.lastChapterId = chapterId;
        PopupAdCfg tactic1001Cfg = RewardCache.getInstance().getTactic1001Cfg();
        if (tactic1001Cfg == null) {
            YYLog.logD("RewardTip", "获取文字链是否满足条件,配置为空,不展示");
            return false;
        }
        int freeMinutes = tactic1001Cfg.giftDuration;
        // A giftDuration of -1 is allowed; 0, any other negative value, or a daily count of 0 or
        // less turns the tip off.
        if ((freeMinutes != -1 && freeMinutes <= 0) || tactic1001Cfg.completedCount <= 0) {
            YYLog.logD("RewardTip", "未配置广告时长或者每日次数，广告时长：" + tactic1001Cfg.giftDuration + " 每日次数：" + tactic1001Cfg.completedCount);
            return false;
        }
        int firstTriggerSeconds = tactic1001Cfg.firstExposureDuration * 60;
        RewardVideoViewTimes viewTimes = AdKvStore.getRewardViewTimes(64);
        int readSeconds = AppContext.getReadDuration();
        YYLog.logD("RewardTip", "首次触发阅读时长: " + firstTriggerSeconds + " 当天阅读时长：" + readSeconds + " 总次数：" + tactic1001Cfg.completedCount + " 当日次数：" + viewTimes.getViewTimes());
        // Daily views are read for site 64; completedCount 3 with 3 views today blocks the tip.
        if (viewTimes.getViewTimes() >= tactic1001Cfg.completedCount) {
            YYLog.logD("RewardTip", "超过每日次数限制，总次数：" + tactic1001Cfg.completedCount + " 当日次数：" + viewTimes.getViewTimes());
            return false;
        } else if (firstTriggerSeconds > 0 && readSeconds < firstTriggerSeconds) {
            YYLog.logD("RewardTip", "当日阅读时长小于配置的首次曝光时长，不展示");
            return false;
        } else if (this.shownPositions.get(currPagePosition) != null && this.shownPositions.get(currPagePosition).booleanValue()) {
            return true;
        } else {
            String currDate = YYUtils.getCurrDate("yyyy-MM-dd");
            DbManager serviceLocator = DbManager.INSTANCE;
            boolean hasRecord = serviceLocator.get(RewardTipSettings.class).hasRecord();
            // When no record has ever been stored, the flag is set and the tip is allowed
            // regardless of the interval.
            if (!hasRecord) {
                serviceLocator.get(RewardTipSettings.class).setHasRecord(true);
            }
            // The stored string is written below as the date, an underscore and the read seconds;
            // Util.Time.getValueOfCurrentDay turns it into the baseline seconds compared here.
            int valueOfCurrentDay = Util.Time.getValueOfCurrentDay(serviceLocator.get(RewardTipSettings.class).getLastRecord());
            // exposureCount is minutes of reading between tips; with 10 and a baseline of 600
            // seconds, the tip needs 1200 seconds read.
            if (!hasRecord || readSeconds - valueOfCurrentDay >= (tactic1001Cfg.exposureCount * 60)) {
                if (!shouldSkipToday()) {
                    recordShowToday();
                }
                // Today's read seconds become the new baseline, so a tip on another page waits
                // another full interval.
                serviceLocator.get(RewardTipSettings.class).setLastRecord(currDate + "_" + readSeconds);
                this.shownPositions.put(currPagePosition, Boolean.TRUE);
                return true;
            }
            YYLog.logD("RewardTip", "当日阅读时长间隔不满足，不展示，上次记录的阅读时长：" + valueOfCurrentDay + " 还差" + ((tactic1001Cfg.exposureCount * 60) - (readSeconds - valueOfCurrentDay)) + "秒");
            return false;
        }
    }

    public boolean isVipRewardType() {
        boolean isVipType = false;
        PopupAdCfg tactic1001Cfg = RewardCache.getInstance().getTactic1001Cfg();
        if (tactic1001Cfg == null) {
            return false;
        }
        // giftType 2 selects the vip gift; any other value, or a missing config, means the ad-free
        // gift.
        if (tactic1001Cfg.giftType == 2) {
            isVipType = true;
        }
        return isVipType;
    }

    public void recordShowToday() {
        this.lastShowDate = YYUtils.getSimpleDate();
        AdKvStore.saveReadPageScreenTipMeetTime();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("type", getRewardTypeCode());
        // Reports the show with the reward type code in the event's type field.
        AppContext.reportEvent("12-62-1", "show", 0, "", hashMap);
    }

    public void recordShowHour() {
        // This is the only place lastHour is set; it decides whether -1 maps to the rest of the
        // day or to 120 minutes.
        this.lastHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }
}
