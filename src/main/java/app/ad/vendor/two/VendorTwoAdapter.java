package app.ad.vendor.two;

import app.ad.core.api.base.feed.BaseFeedAdResponse;

/**
 * 供应商二适配器
 */
public class VendorTwoAdapter extends BaseFeedAdResponse {
}
