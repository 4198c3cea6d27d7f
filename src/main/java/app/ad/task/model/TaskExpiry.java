/*
 * Describes a task with an expiry time, adding a sub-type, an expiry time, a task id and a level
 * id to the shared task fields. Gson reads them, and plain getters and setters wrap the same
 * public fields.
 */
package app.ad.task.model;

import app.ad.task.model.base.BaseTaskInfo;
import com.google.gson.annotations.SerializedName;

/**
 * 关于task任务类型-任务过期倒计时
 */
public class TaskExpiry extends BaseTaskInfo {
    @SerializedName("subType")
    public int subType;  // 子任务类型
    /**
     * exTime is a string as received; this class neither parses it nor compares it with the clock.
     */
    @SerializedName("exTime")
    public String exTime; // 过期时间
    @SerializedName("taskId")
    public int taskId; // 任务ID
    @SerializedName("levelId")
    public int levelId; // 等级ID

    public String getExTime() {
        return exTime;
    }

    public int getLevelId() {
        return levelId;
    }

    public int getSubType() {
        return subType;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setExTime(String exTime) {
        this.exTime = exTime;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
}
