package com.torvalia.adsdk.lib.interf;

/**
 * Stand-in for the ptg ad SDK's BaseAdvert: an ad on screen, which knows whether its app or its
 * activity has gone to the background.
 */
public interface BaseAdvert {
    boolean isAppInBackground();

    boolean isAtyInBackground();
}
