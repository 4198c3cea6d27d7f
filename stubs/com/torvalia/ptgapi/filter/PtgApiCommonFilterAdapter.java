package com.torvalia.ptgapi.filter;

import com.torvalia.adsdk.lib.model.Ad;
import com.torvalia.adsdk.lib.model.AdInfo;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.security.AdFilterAdapter;

/**
 * Stand-in for the ptg ad SDK's PtgApiCommonFilterAdapter: tells about an ad of a ptg api request
 * (its request id).
 */
public class PtgApiCommonFilterAdapter implements AdFilterAdapter {
    private final AdSlot adSlot;
    private final Ad ad;

    public PtgApiCommonFilterAdapter(AdSlot adSlot, Ad ad) {
        this.adSlot = adSlot;
        this.ad = ad;
    }

    @Override
    public AdInfo getAdInfo() {
        return ad == null ? null : new AdInfo(ad.getRequest_id());
    }
}
