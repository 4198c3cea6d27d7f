/*
 * Links the shared task fields to a level id and a task id, both read by Gson and reachable
 * through matching getters and setters.
 */
package app.ad.task.model;

import app.ad.task.model.base.BaseTaskInfo;
import com.google.gson.annotations.SerializedName;

/**
 * 关于task任务类型-等级任务
 */
public class TaskLevelInfo extends BaseTaskInfo {
    /**
     * Both ids stay 0 when their keys are absent from the JSON.
     */
    @SerializedName("levelId")
    public int levelId;
    @SerializedName("taskId")
    public int taskId; // 任务ID

    public int getLevelId() {
        return levelId;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

}
