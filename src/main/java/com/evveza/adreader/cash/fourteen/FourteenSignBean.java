package com.evveza.adreader.cash.fourteen;

import com.google.gson.annotations.SerializedName;

/**
 * State of the 14-day (and 30-day) cash sign-in the sign dialogs show.
 */
public class FourteenSignBean {
    /** Days signed so far in the current round. */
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
