package app.core.ad.base.slot;

import ad.config.AdConfig;

/**
 * One ad request as a loader sees it: the site (ad position) it is for, the request id that ties
 * the load to its reports, and the size the ad view should have, in pixels.
 */
public class AdSlot2 {
    public int siteId;
    public String requestId;
    public int width;
    public int height;
    /**
     * The configured source this request loads from; loaders read its content (network, code id,
     * timeout).
     */
    public AdConfig config;
}
