package cn.evvitra.ad.inland.core.natives;

import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdvert;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;

/**
 * Stand-in for the evvitra ad SDK's EvvitraNativeADListener: the answer of a native feed load.
 */
public interface EvvitraNativeADListener {
    void onAdLoadFailure(EvvitraAdError error);

    void onAdLoadSuccess(EvvitraNativeAdvert advert);
}
