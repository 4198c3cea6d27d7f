/*
 * Gson-mapped two-field config: today's read time for the popup and the gift duration, with a
 * toString for logging.
 */
package ad.reward.config;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class VideoOverlayOneCfg {

    /**
     * 当天弹窗阅读时长
     */
    @SerializedName("readTimeToday")
    public int readTimeToday;

    /**
     * 赠送时长
     */
    @SerializedName("giftDuration")
    public int giftDuration;

    @NonNull
    @Override
    public String toString() {
        return "VideoOverlayOneCfg{" +
                ", 当天弹弹窗阅读时长: " + readTimeToday +
                ", 赠送时长: " + giftDuration
                + '}';
    }
}
