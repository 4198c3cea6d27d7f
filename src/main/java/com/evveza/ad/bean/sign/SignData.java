package com.evveza.ad.bean.sign;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's sign-in state and its prize levels (answer of the seven-day sign-in config API).
 */
public class SignData {
    /** The user's current level, counted from 1; it indexes {@link #getPrizes()}. */
    @SerializedName("levelId")
    private int levelId;
    /** 1 when the user already withdrew today. */
    @SerializedName("isTodayWithdraw")
    private int isTodayWithdraw;
    @SerializedName("prizes")
    private List<Prize> prizes;

    public int getLevelId() {
        return levelId;
    }

    public int getIsTodayWithdraw() {
        return isTodayWithdraw;
    }

    public List<Prize> getPrizes() {
        return prizes;
    }

    /** The prize of one level. */
    public static class Prize {
        /** How the prize is won; with 2 the sign dialog shows without the daily sign-count cap. */
        @SerializedName("signWay")
        private int signWay;

        public int getSignWay() {
            return signWay;
        }
    }
}
