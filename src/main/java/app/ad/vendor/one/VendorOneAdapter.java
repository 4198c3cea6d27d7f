package app.ad.vendor.one;

import app.ad.core.api.base.template.BaseTemplateAdResponse;

/**
 * 供应商一适配器
 */
public class VendorOneAdapter extends BaseTemplateAdResponse {
}
