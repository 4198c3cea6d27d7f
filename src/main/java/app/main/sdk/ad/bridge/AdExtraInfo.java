package app.main.sdk.ad.bridge;

/**
 * Extra facts an API ad carries beyond its material; the API ads in this app carry none
 * (AbstractNativeAd.getAdExtra answers null).
 */
public class AdExtraInfo {
}
