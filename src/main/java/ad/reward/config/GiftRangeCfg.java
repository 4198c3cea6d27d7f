package ad.reward.config;

import com.google.gson.annotations.SerializedName;

/**
 * 赠送
 */
public class GiftRangeCfg {
    /**
     * 起始值
     */
    @SerializedName("start")
    public int start;

    /**
     * 结束值
     */
    @SerializedName("end")
    public int end;

    /**
     * 赠送值
     */
    @SerializedName("gift")
    public int gift;
}
