/*
 * Holds one configured ecpm band and its interval time, filled by Gson from the startEcpm, endEcpm
 * and intervalTime keys, and tests whether a given ecpm falls inside that band.
 */
package app.ad.strategy.model;

import com.google.gson.annotations.SerializedName;

/**
 * 严格策略对象—每段区间配置
 */
public class EcpmRange {
    @SerializedName("startEcpm")
    public int startEcpm;
    @SerializedName("endEcpm")
    public int endEcpm;
    @SerializedName("intervalTime")
    public int intervalTime;

    /**
     * 严格策略—判断指定的 ecpm 区间
     * 前包后不包  [start,end)
     */
    public boolean isEcpmInRange(int ecpm) {
        // With startEcpm 100 and endEcpm 200, an ecpm of 100 matches and 200 does not; if endEcpm
        // is not above startEcpm, no value matches.
        return ecpm >= startEcpm && ecpm < endEcpm;
    }
}
