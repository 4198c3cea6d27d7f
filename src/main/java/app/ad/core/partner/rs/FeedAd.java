package app.ad.core.partner.rs;

import app.ad.core.base.info.nativead.NativeAdBase;

/**
 * A self-rendered feed ad of the "ruishisdk" network.
 */
public interface FeedAd extends NativeAdBase {

    /**
     * Tells the network's SDK that the ad won, which it needs before the ad shows.
     */
    void reportWinPrice();
}
