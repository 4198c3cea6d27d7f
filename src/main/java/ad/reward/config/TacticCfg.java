/*
 * Gson-mapped tactic settings: a type code and a list of levels, each with start and end bounds.
 */
package ad.reward.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TacticCfg {
    /**
     * 策略类型
     */
    @SerializedName("tacticType")
    public int tacticType;
    /**
     * 多级刷新规则列表
     */
    @SerializedName("rtlList")
    public List<TacticLevel> rtlList;

    /**
     * One rtlList entry; level, start and end are kept exactly as parsed, with no ordering or
     * checks applied here.
     */
    public static class TacticLevel {
        /**
         * 级别
         */
        @SerializedName("level")
        public int level;

        /**
         * 开始值
         */
        @SerializedName("start")
        public int start;

        /**
         * 结束值
         */
        @SerializedName("end")
        public int end;
    }
}
