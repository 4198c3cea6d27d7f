/*
 * Gson-mapped banner reward video settings; several JSON keys differ from the field names, so the
 * annotations, not the fields, must match the server. Times here are minutes, and the helpers turn
 * them into seconds or flags for BannerRewardVideoAd.
 */
package ad.reward.config;

import com.google.gson.annotations.SerializedName;

/**
 * banner激励视频后台配置
 */
public class BannerVideoCfg {
    /**
     * 完成次数
     */
    @SerializedName("ddcc")
    public int completedCount;
    /**
     * 首次曝光时长
     */
    @SerializedName("efert")
    public int firstExposureDuration;
    /**
     * 赠送类型，2为VIP，其余为免广告
     */
    @SerializedName("giftType")
    public int giftType;
    /**
     * 赠送时长
     */
    @SerializedName("giftDuration")
    public int giftDuration;
    /**
     * 曝光间隔
     */
    @SerializedName("sai")
    public int exposureInterval;
    /**
     * 刷新时间
     */
    @SerializedName("refreshTime")
    public int refreshTime;
    /**
     * banner图
     */
    @SerializedName("banner1")
    public String primaryBanner;
    /**
     * 第二张banner图
     */
    @SerializedName("banner2")
    public String secondaryBanner;

    @SerializedName("todayRtl")
    public String todayRtl;

    /**
     * 获得下次间隔时间，单位：秒
     */
    public int getIntervalSeconds(int exposureCount) {
        // Example: exposureCount 0 with firstExposureDuration 5 returns 300; any other count uses
        // exposureInterval, e.g. 10 returns 600.
        int i = exposureCount == 0 ? firstExposureDuration :  exposureInterval;
        return i * 60;
    }

    /**
     * 是否是无限制
     */
    public boolean isUnlimited() {
        // -1 is the sentinel for an unlimited gift; any other value, including 0, counts as
        // limited.
        return giftDuration == -1;
    }

    /**
     * VIP赠送
     */
    public boolean isVipGift() {
        // Only giftType 2 means VIP; every other value is treated as an ad-free gift.
        return giftType == 2;
    }

    @Override
    public String toString() {
        return "VideoBannerCfg{" +
                "完成次数=" + completedCount +
                ", 首次曝光时长=" + firstExposureDuration +
                ", 赠送类型=" + giftType +
                ", 赠送时长=" + giftDuration +
                ", 曝光间隔=" + exposureInterval +
                ", 刷新时间=" + refreshTime +
                ", banner1='" + primaryBanner + '\'' +
                ", banner2='" + secondaryBanner + '\'' +
                ", todayRtl='" + todayRtl + '\'' +
                '}';
    }
}
