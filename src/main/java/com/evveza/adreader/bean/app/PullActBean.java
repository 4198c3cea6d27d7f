package com.evveza.adreader.bean.app;

import com.google.gson.annotations.SerializedName;

/**
 * The win-back ("pull") activity offered to returning users, stored as JSON under key_pull_act_config.
 * A prizeType of 0 means no prize, so no dialog.
 */
public class PullActBean {
    @SerializedName("prizeType")
    private int prizeType;
    @SerializedName("userType")
    private int userType;
    /** Size of the prize (for a reading-time prize, its length). */
    @SerializedName("amount")
    private int amount;
    @SerializedName("startDay")
    private int startDay;
    @SerializedName("endDay")
    private int endDay;

    public int getPrizeType() {
        return prizeType;
    }

    public int getUserType() {
        return userType;
    }

    public int getAmount() {
        return amount;
    }

    public int getStartDay() {
        return startDay;
    }

    public int getEndDay() {
        return endDay;
    }
}
