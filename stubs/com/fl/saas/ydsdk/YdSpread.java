package com.fl.saas.ydsdk;

/**
 * Stand-in for the fl.saas (Yd / "ruhai") ad SDK's YdSpread: the splash request that is told the
 * outcome of its ad's bid and released with it.
 */
public abstract class YdSpread {

    /**
     * The bid outcome: won or lost, at price (cents per thousand impressions); the last argument is
     * the SDK's reason code.
     */
    public abstract void biddingResultUpload(boolean win, int price, int reason);

    public abstract void destroy();
}
