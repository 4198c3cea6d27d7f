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
     * The key of the pool request the ad was handed to.
     */
    public int entryKey;
    /**
     * The price a pool ranked the ad at (another pooled ad's price), 0 when none.
     */
    public int rankPrice;
    public String category;
    /**
     * How the page-insert pool hands the ad out: hovering (after hoverDelay ms) or as an insert page.
     */
    public boolean hover;
    public int hoverDelay;
    public boolean insert;

    public void setHover(boolean hover) {
        this.hover = hover;
    }

    public void setHoverDelay(int hoverDelay) {
        this.hoverDelay = hoverDelay;
    }

    public void setInsert(boolean insert) {
        this.insert = insert;
    }
}
