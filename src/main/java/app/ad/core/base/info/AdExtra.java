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

    /**
     * The full-screen rule that marked the ad (1 none matched, 2 cpc, 3 weight or type, 4 budget,
     * 5 percent, 6 placeholder), 0 while unmarked.
     */
    public int hitType;
    /**
     * 1 while the ad is kept for the full-screen site, 2 when it is to show there now, 0 otherwise.
     */
    public int fullScreenState;
    /**
     * The ad's level in the full-screen sort; lower ranks first, -1 when its cp has none.
     */
    public int sortLevel;
    /**
     * The md5 of the ad's cp and title, which tells ads of the same material apart.
     */
    public String titleMd5;
    /**
     * The trigger keyword the ad matched, and whether an app of its own package was looked for.
     */
    public String matchKeyword;
    public boolean matchByPackage;
    /**
     * The trigger type the ad matched (11 app already installed, 13 mini program, 14 shopping).
     */
    public int touchType;
    /**
     * What a click on the ad does as its network reports it (13 opens a mini program), 0 when unknown.
     */
    public int behavior;
    /**
     * The scene and the position the page shows the ad in (0 when not noted), and where it stands
     * there (positionInfo).
     */
    public int scene;
    public int position;
    public String positionInfo;
    /**
     * How the ad was closed: its own close (2), or the direction of the swipe that closed it
     * (1 right, 2 left); 0 while open.
     */
    public int closeType;
    /**
     * True while the ad is on screen.
     */
    public boolean showing;

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    /**
     * An API list ad's facts: whether its app download started, the touch of its click, its type
     * and, for the "yytsapi" source, its extra data and book id.
     */
    public boolean downloadStarted;
    public ad.nativead.TouchInfo clickInfo;
    public int adType;
    public String apiExtra;
    public int apiBookId;
}
