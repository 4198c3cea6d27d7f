/*
 * Marker type for splash ad data; it adds nothing to BaseSplashAdResponse.
 */
package app.ad.splash6;

import app.ad.core.api.base.splash.BaseSplashAdResponse;

public class SplashAdData extends BaseSplashAdResponse {
}
