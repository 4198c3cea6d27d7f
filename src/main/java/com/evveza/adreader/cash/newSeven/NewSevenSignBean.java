package com.evveza.adreader.cash.newSeven;

import com.google.gson.annotations.SerializedName;

/**
 * State of the new user's 7-day sign-in the new-user sign dialog shows.
 */
public class NewSevenSignBean {
    /** Days signed so far. */
    @SerializedName("signDays")
    private int signDays;
    /** 1 when the user already signed today. */
    @SerializedName("todaySigned")
    private int todaySigned;

    public int getSignDays() {
        return signDays;
    }

    public int getTodaySigned() {
        return todaySigned;
    }
}
