/*
 * Empty banner-response subtype; AdInfoProvider.loadDraw parses its results as this type.
 */
package app.ads.config.download;

import app.ad.core.api.base.banner.BaseBannerAdResponse;

public class DownloadAdConfig extends BaseBannerAdResponse {


}
