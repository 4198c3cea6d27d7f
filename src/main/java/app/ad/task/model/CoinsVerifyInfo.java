/*
 * A task record for a coins threshold check that adds a coins field name, a threshold, a level id
 * and a task id to the shared task fields. Gson fills the public fields, and the getters and
 * setters read and write the same fields, so either route changes the stored value.
 */
package app.ad.task.model;

import app.ad.task.model.base.BaseTaskInfo;
import com.google.gson.annotations.SerializedName;

/**
 * 关于task任务类型-金币阈值校验获取
 */
public class CoinsVerifyInfo extends BaseTaskInfo {

    @SerializedName("coinsField")
    public String coinsField; // 金币字段
    /**
     * verifyValue stays 0 when the JSON has no verifyValue key, so a threshold of 0 can also mean
     * the key was missing.
     */
    @SerializedName("verifyValue")
    public int verifyValue; // 阈值
    @SerializedName("levelId")
    public int levelId; // 等级ID
    @SerializedName("taskId")
    public int taskId; // 任务ID

    public String getCoinsField() {
        return coinsField;
    }

    public int getLevelId() {
        return levelId;
    }

    public int getTaskId() {
        return taskId;
    }

    public int getVerifyValue() {
        return verifyValue;
    }

    public void setCoinsField(String coinsField) {
        this.coinsField = coinsField;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setVerifyValue(int verifyValue) {
        this.verifyValue = verifyValue;
    }
}
