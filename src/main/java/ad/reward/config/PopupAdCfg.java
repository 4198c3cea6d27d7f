/*
 * Gson-mapped popup ad settings made of plain public fields with no logic. Absent JSON keys leave
 * int fields at 0 and strings null.
 */
package ad.reward.config;

import com.google.gson.annotations.SerializedName;

public class PopupAdCfg {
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
     * 赠送类型
     */
    @SerializedName("giftType")
    public int giftType;
    /**
     * 赠送时长
     */
    @SerializedName("giftDuration")
    public int giftDuration;

    /**
     * Filled from the JSON key nei; renaming the Java field is harmless, but changing the
     * annotation value stops it being parsed.
     */
    @SerializedName("nei")
    public int exposureCount;
    /**
     * 文案
     */
    @SerializedName("copyWriting")
    public String copyWriting;

    @SerializedName("todayRtl")
    public String todayRtl;

    @SerializedName("misCount")
    public int misCount;

    @SerializedName("firstMisReadTime")
    public int firstMisReadTime;

    @SerializedName("noFirstMisInterval")
    public int noFirstMisInterval;

    @SerializedName("ecpm")
    public int ecpm;

    /**
     * Filled from nPrice, not price, so the annotation must stay as it is for parsing to work.
     */
    @SerializedName("nPrice")
    public int price;
}
