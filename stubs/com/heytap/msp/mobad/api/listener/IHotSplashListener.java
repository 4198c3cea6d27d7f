package com.heytap.msp.mobad.api.listener;

/**
 * Stand-in for the OPPO (heytap) ad SDK's hot splash listener: the load's outcome and the shown
 * ad's show, click and dismiss.
 */
public interface IHotSplashListener {
    void onAdReady();

    void onAdClick();

    void onAdShow(String extra);

    void onAdFailed(int code, String msg);

    void onAdDismissed();
}
