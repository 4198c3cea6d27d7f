package com.jd.ad.sdk.splash;

/**
 * Stand-in for the JD ad SDK's JADSplash: one splash ad. The app only releases it; the stand-in
 * holds no SDK resources, so there is nothing to free.
 */
public class JADSplash {

    public void destroy() {
    }
}
