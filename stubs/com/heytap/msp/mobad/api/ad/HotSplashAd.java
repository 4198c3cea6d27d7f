package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

/**
 * Stand-in for the OPPO (heytap) ad SDK's HotSplashAd: a loaded splash ad that the SDK shows over
 * an activity and that is told the outcome of its bid. Only the members the app calls on a loaded ad
 * are declared.
 */
public abstract class HotSplashAd {

    public abstract void showAd(Activity activity);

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
