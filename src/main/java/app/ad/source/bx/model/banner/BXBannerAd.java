package app.ad.source.bx.model.banner;

import app.ad.core.api.base.banner.BaseBannerAdResponse;

/**
 * A BX ad from a draw load.
 */
public class BXBannerAd extends BaseBannerAdResponse {
}
