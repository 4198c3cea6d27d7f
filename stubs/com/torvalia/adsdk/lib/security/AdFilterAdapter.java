package com.torvalia.adsdk.lib.security;

import com.torvalia.adsdk.lib.model.AdInfo;

/**
 * Stand-in for the ptg ad SDK's AdFilterAdapter: tells the host about an ad so it can filter it.
 */
public interface AdFilterAdapter {
    AdInfo getAdInfo();
}
