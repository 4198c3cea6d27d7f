package app.ad.vendor.three;

import app.ad.core.api.base.banner.BaseBannerAdResponse;

/**
 * 供应商３适配器
 */
public class VendorThreeAdapter extends BaseBannerAdResponse {
}
