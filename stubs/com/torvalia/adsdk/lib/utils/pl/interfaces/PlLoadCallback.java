package com.torvalia.adsdk.lib.utils.pl.interfaces;

/**
 * Stand-in for the ptg ad SDK's PlLoadCallback: the answer of a plugin lookup.
 */
public interface PlLoadCallback<T> {
    void onLoad(T t);
}
