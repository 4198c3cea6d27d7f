package app.reader.benefit.reward.loader.model.request;

/**
 * A request to AdRegistry.fetchAd: the site whose loader makes the holder, and the ad id (5002 to
 * 5005 attach the sign-in, VIP or treasure-dig config).
 */
public class FetchRequest {
    public final int siteId;
    public final int adId;

    public FetchRequest(int siteId, int adId) {
        this.siteId = siteId;
        this.adId = adId;
    }
}
