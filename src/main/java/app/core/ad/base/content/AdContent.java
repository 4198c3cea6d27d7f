package app.core.ad.base.content;

/**
 * One configured ad source of a site (Gson bean from the server config): the ad network (cp),
 * its app key and the placement id.
 */
public class AdContent {
    public String cp;
    public String appKey;
    public String placeId;
}
