/*
 * Records a count and an ecpm for one ad action type on top of the shared task fields; all three
 * are public ints that Gson fills, with no accessors.
 */
package app.ad.task.model;

import app.ad.task.model.base.BaseTaskInfo;
import com.google.gson.annotations.SerializedName;

/**
 * 广告行为观察统计
 */
public class EcpmActionStat extends BaseTaskInfo {
    @SerializedName("actionType")
    public int actionType; // 行为类型
    @SerializedName("count")
    public int count;
    @SerializedName("ecpm")
    public int ecpm;
}
