package app.ad.vendor.one;

import app.ad.core.model.express.BaseExpressAdResponse;

/**
 * 供应商一适配器
 */
public class VendorOneAdapter extends BaseExpressAdResponse {
}
