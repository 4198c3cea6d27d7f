package com.beizi.fusion;

/**
 * Stand-in for the BeiZi ad SDK's splash ad listener: the load's outcome, the countdown, and the
 * shown ad's show, click and close.
 */
public interface AdListener {
    void onAdTick(long millisUntilFinished);

    void onAdFailedToLoad(int errorCode);

    void onAdLoaded();

    void onAdShown();

    void onAdClicked();

    void onAdClosed();
}
