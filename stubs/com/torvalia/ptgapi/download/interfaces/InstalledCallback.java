package com.torvalia.ptgapi.download.interfaces;

/**
 * Stand-in for the ptg ad SDK's InstalledCallback: an app finished installing.
 */
public interface InstalledCallback {
    void onInstalled(String packageName);
}
