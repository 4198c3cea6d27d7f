package app.core.ad.base.content;

/**
 * One configured ad source of a site (Gson bean from the server config): the ad network (cp),
 * its app key and the placement (code) id, the floor price in cents per thousand shows, the level
 * (lower levels are asked first) and the load timeout in milliseconds (0 for the loader's own).
 */
public class AdContent {
    public String cp;
    public String appKey;
    public String placeId;
    public int price;
    public int level;
    public int timeout;
    /**
     * Seconds a splash ad shows before it closes by itself; 0 for the ad's own time.
     */
    public int skipTime;
    /**
     * 10 for a source loaded through its network's SDK, which then must be set up at start.
     */
    public int sourceType;
    /**
     * Order among a pool's sources: the sorted pool hands out the highest first.
     */
    public int priority;
    /**
     * A default source: a site's pool falls back to it once its other sources gave no ad.
     */
    public boolean isDefault;
    /**
     * How the site's pool hands out sources once the level walk gave no ad (AdPoolType: 1 one
     * after another, 2 highest priority first); read from the site's first source.
     */
    public int poolMode;
    /**
     * Which view a native ad of this source is shown in (NativeAdLoad.showIn): 1 bookshelf cover,
     * 2 bookshelf list, 3 banner, 4 dual banner, 5 to 8 the screen views.
     */
    public int style;
    /**
     * Whether the network may show its shake interaction.
     */
    public boolean enableShake;
    /**
     * The view's click mode and extra view (AdShowConfig), 0 for neither.
     */
    public int clickMode;
    public int extraType;
    /**
     * The kind of ad the source serves (13 interstitial; 0 counts as 13 for the insert pools).
     */
    public int adSite;
    /**
     * How many ads one request asks for, and the source's position in its level.
     */
    public int count;
    public int position;
    /**
     * An API source's extra request values (e.g. its token), its shake sensitivity and its trigger
     * mode, as served.
     */
    public java.util.Map<String, String> extras;
    public float sensibility;
    public int triggerMode;
    /**
     * The highest bid price the pools accept from this source; 0 for no cap.
     */
    public int maxPrice;
    /**
     * True when the source's ads bid in real time; their bid must reach the request's floor.
     */
    public boolean bidding;
    /**
     * True when the next level is asked together with this one.
     */
    public boolean parallel;
    /**
     * 2 for the network's full-screen form of an interstitial, else its plain form.
     */
    public int showType;
    /**
     * True when the user confirms app downloads of the source's ads first.
     */
    public boolean downloadConfirm;
    /**
     * For a Pangle (GroMore) source filled by the DM network through the mediation's custom
     * adapter: DM's code id for it; empty for a source Pangle fills itself.
     */
    public String customAdn;
    /**
     * How a reward video source grants its reward: "rewardBrowse" when closing the video grants
     * it (Tanx); empty when the network reports the reward itself.
     */
    public String rewardType;
    /**
     * False when the server switched the source off; on when the config does not say.
     */
    public boolean enabled = true;
    /**
     * The network's extra SDK parameters, null when the config names none.
     */
    public java.util.Map<String, String> extraParams;
    /**
     * For an API source: true when the landing page of an ad whose deep link opened an app opens
     * once the user comes back (WebJumpLifecycle).
     */
    public boolean openBrowser;

    /**
     * True when a bid is above the source's price limit (maxPrice; 0 for no limit).
     */
    public boolean isOverPriceLimit(int price) {
        return maxPrice > 0 && price > maxPrice;
    }
}
