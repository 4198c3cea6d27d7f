package com.fl.saas.base.interfaces;

import com.fl.saas.config.exception.YdError;

/**
 * Stand-in for the fl.saas (Yd / "ruhai") ad SDK's splash load listener: the loaded ad or the error.
 */
public interface SpreadLoadEventListener {
    void onLoadFailed(YdError ydError);

    void onADLoaded(SpreadLoadListener.SpreadAd spreadAd);
}
