package app.ad.core.base.info;

import app.core.ad.base.slot.AdSlot2;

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
     * The slot the ad was loaded for; null when it came without one.
     */
    default AdSlot2 getAdSlot() {
        return null;
    }

    /**
     * The facts the app notes about the ad; null for an ad that keeps none.
     */
    default AdExtra getExtra() {
        return null;
    }

    /**
     * The channel that served the ad; an ad of a network's SDK names its network.
     */
    default String getSource() {
        return getCp();
    }

    default int getBehavior() {
        return getExtra().behavior;
    }

    default void setTouchType(int touchType) {
        getExtra().touchType = touchType;
    }

    /**
     * True for an ad that downloads an app; an ad that says nothing of its interaction does not.
     */
    default boolean isDownload() {
        return false;
    }

    default void setBehavior(int behavior) {
        getExtra().behavior = behavior;
    }

    /**
     * The kind of the ad's material (1 image, 2 video), 0 when unknown.
     */
    default int getMaterialType() {
        return 0;
    }

    /**
     * Where the ad stands on the page that shows it, as the page noted it; null when not noted.
     */
    default String getPositionInfo() {
        return getExtra().positionInfo;
    }

    default void setPositionInfo(String positionInfo) {
        getExtra().positionInfo = positionInfo;
    }
}
