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
}
