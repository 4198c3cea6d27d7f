package com.torvalia.adsdk.lib.helper.interfaces;

/**
 * Stand-in for the ptg ad SDK's PlConfigInterface: the version of the helper implementation in use.
 */
public interface PlConfigInterface {
    String getPatchVersion();

    String getPatchVersionName();
}
