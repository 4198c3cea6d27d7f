package app.ad.core.base.info.common;

import app.ad.core.base.info.common.basic.BaseAd;
import app.core.ad.base.slot.AdSlot2;

/**
 * Base of the ad objects that take part in bidding: the loader stores the ad's type, bid type,
 * bid mode, price, network and extra info on it right after the load.
 */
public abstract class AdBidInfo<T> extends BaseAd<T> {
    /**
     * How the ad is bought (the loaders pass 4).
     */
    public int bidType;
    /**
     * The bid mode of the request (the loaders pass 0).
     */
    public int bidMode;
    public String extraInfo;

    public AdBidInfo(T nativeAd, AdSlot2 slot) {
        super(nativeAd, slot);
    }

    /**
     * The ad's type code, kept as its style (the reward loaders pass 11).
     */
    public void setAdType(int adType) {
        this.adStyle = adType;
    }

    public void setBidType(int bidType) {
        this.bidType = bidType;
    }

    public void setBidMode(int bidMode) {
        this.bidMode = bidMode;
    }

    /**
     * The network that served the ad ("maplehaze", "toutiao" ...).
     */
    public void setCp(String cp) {
        this.cp = cp;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
