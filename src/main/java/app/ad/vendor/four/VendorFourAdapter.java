package app.ad.vendor.four;

import app.ad.core.api.base.splash.BaseSplashAdResponse;

/**
 * 供应商四适配器
 */
public class VendorFourAdapter extends BaseSplashAdResponse {
}
