package com.evveza.adreader.bean.cash;

import com.google.gson.annotations.SerializedName;

/**
 * A welfare activity's entry as the task list sends it; taskExtra holds the activity's own data as JSON
 * text (for the reading-time task, a ReadTimeTaskBean).
 */
public class BenefitActBean {
    @SerializedName("taskExtra")
    private String taskExtra;

    public String getTaskExtra() {
        return taskExtra;
    }
}
