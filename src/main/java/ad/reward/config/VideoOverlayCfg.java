/*
 * Gson-mapped video overlay settings holding per-position lists of interval minutes and gift
 * durations. Each getter clamps its index into the list, so out-of-range positions reuse the first
 * or last entry. An empty or null list yields 0 or false instead of throwing.
 */
package ad.reward.config;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class VideoOverlayCfg {
    /**
     * 时长间隔
     */
    @SerializedName("pwrti")
    public List<Integer> durationIntervals;
    /**
     * 弹窗次数
     */
    @SerializedName("popCount")
    public int popupCount;
    /**
     * 赠送类型
     */
    @SerializedName("giftType")
    public int giftType;
    /**
     * 赠送时长
     */
    @SerializedName("giftDuration")
    public List<Integer> giftDurations;

    @SerializedName("todayRtl")
    public String todayRtl;
    /**
     * ECPM区间赠送配置列表
     */
    @SerializedName("ecpmGiftList")
    public List<GiftRangeCfg> ecpmGiftList;

    @Override
    public String toString() {
        // Null lists print as []; ecpmGiftList is not printed.
        return "VideoOverlayCfg{" +
                ", 时长间隔=" + (durationIntervals == null ? "[]" : Arrays.toString(durationIntervals.toArray())) +
                ", 弹窗次数=" + popupCount +
                ", 赠送类型=" + giftType +
                ", 赠送时长=" + (giftDurations == null ? "[]" : Arrays.toString(giftDurations.toArray())) +
                ", " +
                "todayRtl='" + todayRtl + '\'' +
                '}';
    }

    /**
     * For intervals [3, 5, 10], index 7 clamps to the last entry and returns 600; index -1 clamps
     * to 0 and returns 180; a null entry returns 0.
     */
    public int getIntervalSeconds(int positionIndex) {
        if (durationIntervals == null || durationIntervals.isEmpty()) {
            return 0;
        }
        if (positionIndex < 0) {
            positionIndex = 0;
        }
        if (positionIndex >= durationIntervals.size()) {
            positionIndex = durationIntervals.size() - 1;
        }
        Integer integer = durationIntervals.get(positionIndex);
        return integer == null ? 0 : integer * 60;
    }

    /**
     * Same clamping as getIntervalSeconds, but the value is returned as stored without scaling.
     */
    public int getGiftDuration(int positionIndex) {
        if (giftDurations == null || giftDurations.isEmpty()) {
            return 0;
        }
        if (positionIndex < 0) {
            positionIndex = 0;
        }
        if (positionIndex >= giftDurations.size()) {
            positionIndex = giftDurations.size() - 1;
        }
        Integer integer = giftDurations.get(positionIndex);
        return integer == null ? 0 : integer;
    }

    public boolean isVipGift() {
        return giftType == 2;
    }

    /**
     * Clamps the index like the other getters; -1 marks that position as unlimited.
     */
    public boolean isUnlimitedAt(int positionIndex) {
        if (giftDurations == null || giftDurations.isEmpty()) {
            return false;
        }
        if (positionIndex < 0) {
            positionIndex = 0;
        }
        if (positionIndex >= giftDurations.size()) {
            positionIndex = giftDurations.size() - 1;
        }
        return giftDurations.get(positionIndex) == -1;
    }
}
