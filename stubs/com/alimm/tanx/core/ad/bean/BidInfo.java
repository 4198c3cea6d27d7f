package com.alimm.tanx.core.ad.bean;

/**
 * Stand-in for the Tanx (Alimama) ad SDK's bid of one ad: its price, its template size (as the
 * SDK's strings) and its creative.
 */
public class BidInfo {

    private final long bidPrice;
    private final String templateWidth;
    private final String templateHeight;
    private final CreativeItem creativeItem;

    public BidInfo(long bidPrice, String templateWidth, String templateHeight, CreativeItem creativeItem) {
        this.bidPrice = bidPrice;
        this.templateWidth = templateWidth;
        this.templateHeight = templateHeight;
        this.creativeItem = creativeItem;
    }

    public long getBidPrice() {
        return bidPrice;
    }

    public String getTemplateWidth() {
        return templateWidth;
    }

    public String getTemplateHeight() {
        return templateHeight;
    }

    public CreativeItem getCreativeItem() {
        return creativeItem;
    }
}
