package app.ad.core.partner.rs;

/**
 * A self-rendered feed ad of the "ruishisdk" network.
 */
public interface FeedAd {
}
