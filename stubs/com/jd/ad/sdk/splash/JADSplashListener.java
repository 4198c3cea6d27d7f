package com.jd.ad.sdk.splash;

import android.view.View;

/**
 * Stand-in for the JD ad SDK's splash listener: the load's and the render's outcome, then the
 * shown ad's exposure, click and close.
 */
public interface JADSplashListener {
    void onLoadSuccess();

    void onLoadFailure(int code, String msg);

    void onRenderSuccess(View view);

    void onRenderFailure(int code, String msg);

    void onClick();

    void onExposure();

    void onClose();
}
