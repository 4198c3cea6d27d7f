package com.fl.saas.base.interfaces;

import com.fl.saas.config.exception.YdError;

/**
 * Stand-in for the fl.saas (Yd / "ruhai") ad SDK's splash display listener: display, click (with
 * the landing url), a failure while showing, and close.
 */
public interface AdViewSpreadListener {
    void onAdDisplay();

    void onAdClick(String url);

    void onAdFailed(YdError ydError);

    void onAdClose();
}
