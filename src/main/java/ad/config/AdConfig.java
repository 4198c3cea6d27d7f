package ad.config;

import app.core.ad.base.content.AdContent;

/**
 * One configured ad source as the pools hand it out: the site's AdContent it was chosen from.
 * AdLevel groups these by priority level.
 */
public class AdConfig {
    public AdContent content;

    public AdConfig(AdContent content) {
        this.content = content;
    }

    /**
     * The source's configured floor price (cents per thousand shows).
     */
    public int getEcpm() {
        return content.price;
    }

    public boolean isBidding() {
        return content.bidding;
    }

    public boolean isEnabled() {
        return content.enabled;
    }

    public boolean isParallelRequest() {
        return content.parallel;
    }

    /**
     * True when price is over the source's cap; a source without a cap (0) takes any price.
     */
    public boolean exceedsPriceLimit(int price) {
        return content.maxPrice > 0 && price > content.maxPrice;
    }

    public boolean supportsDownloadConfirm() {
        return content.downloadConfirm;
    }
}
