/*
 * Gson-mapped settings for video chapter rewards: daily exposure and completion caps,
 * first-exposure read time, interstitial counts between exposures, and gift type and amount, with
 * a toString for logging.
 */
package ad.reward.config;

import com.google.gson.annotations.SerializedName;

/**
 * 后台配置
 */
public class VideoChapterCfg {
    /**
     * 每日设备曝光次数
     */
    @SerializedName("ddec")
    public int dailyDeviceExposures;
    /**
     * 每日设备可完成次数
     */
    @SerializedName("ddcc")
    public int dailyCompletable;
    /**
     * 入口首次曝光阅读时长
     */
    @SerializedName("efert")
    public int firstExposureReadTime;
    /**
     * 首次曝光间隔插页广告数
     */
    @SerializedName("efei")
    public int firstExposureInterstitials;
    /**
     * 非首次曝光间隔插页广告数
     */
    @SerializedName("nfei")
    public int laterExposureInterstitials;
    /**
     * 赠送类型
     */
    @SerializedName("giftType")
    public int giftType;
    /**
     * 赠送数量
     */
    @SerializedName("giftAmount")
    public int giftAmount;

    /**
     * Parsed like the other fields but left out of toString, so logged output never shows it.
     */
    @SerializedName("todayRtl")
    public String todayRtl;

    /**
     * Lists every field except todayRtl, labelled with the same meanings as the field comments
     * above.
     */
    @Override
    public String toString() {
        return "VideoChapterCfg{" +
                "每日设备曝光次数=" + dailyDeviceExposures +
                ", 每日设备可完成次数=" + dailyCompletable +
                ", 入口首次曝光阅读时长=" + firstExposureReadTime +
                ", 首次曝光间隔插页广告数=" + firstExposureInterstitials +
                ", 非首次曝光间隔插页广告数=" + laterExposureInterstitials +
                ", 赠送类型=" + giftType +
                ", 赠送数量=" + giftAmount +
                '}';
    }
}
