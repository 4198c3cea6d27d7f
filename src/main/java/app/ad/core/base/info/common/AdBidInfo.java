package app.ad.core.base.info.common;

import app.ad.core.base.info.common.basic.BaseAd;
import app.core.ad.base.slot.AdSlot2;

/**
 * Base of the ad objects that take part in bidding; the loader stores the ad's type, bid type,
 * bid mode, price, network and extra info on it (BaseAd's setters) right after the load.
 */
public abstract class AdBidInfo<T> extends BaseAd<T> {
    public AdBidInfo(T nativeAd, AdSlot2 slot) {
        super(nativeAd, slot);
    }
}
