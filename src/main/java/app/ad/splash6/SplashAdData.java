package app.ad.splash6;

import app.ad.mediation.core.bridge.openscreen.BaseOpenScreenAdResponse;

/**
 * Splash ad result type; inherits everything from the open-screen response base.
 */
public class SplashAdData extends BaseOpenScreenAdResponse {
}
