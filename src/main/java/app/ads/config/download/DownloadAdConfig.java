package app.ads.config.download;

import app.sdk.ad.bridge.banner.BaseBannerAdResponse;

/**
 * Declares no members, so it behaves exactly like BaseBannerAdResponse.
 */
public class DownloadAdConfig extends BaseBannerAdResponse {


}
