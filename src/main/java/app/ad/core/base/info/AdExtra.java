package app.ad.core.base.info;

/**
 * Facts the app notes about one ad while it is shown.
 */
public class AdExtra {
    /**
     * True once a visible text of the ad's view asks the user to shake the phone.
     */
    public boolean hasShakeText;
    /**
     * The ad position (site id) the ad was finally shown at.
     */
    public int actualPlacement;
    /**
     * The network's own price of the ad, before the app scaled it into its bid.
     */
    public int ecpm;
    /**
     * True once the user closed the ad.
     */
    public boolean closed;
    /**
     * The key of the pool request the ad was handed to.
     */
    public int entryKey;
}
