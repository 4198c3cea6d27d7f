package com.heytap.msp.mobad.api.ad;

/**
 * Stand-in for the OPPO (heytap) ad SDK's RewardVideoAd: a loaded reward video that the SDK shows
 * itself and that is told the outcome of its bid. Only the members the app calls on a loaded ad are
 * declared.
 */
public abstract class RewardVideoAd {

    public abstract void showAd();

    public abstract void destroyAd();

    /**
     * The ad won at price (cents per thousand impressions).
     */
    public abstract void notifyRankWin(int price);

    /**
     * The ad lost: reason is the SDK's loss code, winner the winning network, price the winning
     * price.
     */
    public abstract void notifyRankLoss(int reason, String winner, int price);
}
