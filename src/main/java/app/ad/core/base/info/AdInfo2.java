package app.ad.core.base.info;

/**
 * Facts of one loaded ad: who served it (cp), the configured and the actually requested code
 * slot, the ad style and its prices. Prices are in cents per thousand impressions.
 */
public interface AdInfo2 {

    String getCp();

    /**
     * When the ad was loaded (ms), 0 when unknown.
     */
    default long getLoadTime() {
        return 0;
    }

    String getConfigCodeSlot();

    String getRealCodeSlot();

    /**
     * The app's id of the request the ad answers.
     */
    String getRequestId();

    /**
     * The id the SDK request actually carried.
     */
    String getRealRequestId();

    int getAdStyle();

    int getEcpm();

    float getPriceWeight();

    int getSortPrice();

    int getGuaranteedPrice();

    /**
     * The price the ad bid; pools rank their ads by it, highest first.
     */
    int getBidPrice();

    /**
     * The facts the app keeps beside the ad (shake text, placement, close...).
     */
    AdExtra getExtra();
}
