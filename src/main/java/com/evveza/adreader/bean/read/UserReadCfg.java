package com.evveza.adreader.bean.read;

import com.google.gson.annotations.SerializedName;

/**
 * The user's reading-task config: the coin exchange offer and the user's coin account.
 */
public class UserReadCfg {
    @SerializedName("coinExchange")
    private CoinExchange coinExchange;
    @SerializedName("acct")
    private Acct acct;

    public CoinExchange getCoinExchange() {
        return coinExchange;
    }

    public Acct getAcct() {
        return acct;
    }

    /** Exchanging coins for reading without ads. */
    public static class CoinExchange {
        @SerializedName("exchangeFreeAds")
        private ExchangeFreeAds exchangeFreeAds;

        public ExchangeFreeAds getExchangeFreeAds() {
            return exchangeFreeAds;
        }
    }

    public static class ExchangeFreeAds {
        /** How many exchanges the user may make per day. */
        @SerializedName("userDailyExchangeCnt")
        private int userDailyExchangeCnt;

        public int getUserDailyExchangeCnt() {
            return userDailyExchangeCnt;
        }
    }

    /** The user's coin account. */
    public static class Acct {
        @SerializedName("coins")
        private int coins;

        public int getCoins() {
            return coins;
        }
    }
}
