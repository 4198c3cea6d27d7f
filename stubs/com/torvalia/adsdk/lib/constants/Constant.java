package com.torvalia.adsdk.lib.constants;

/**
 * Stand-in for the ptg ad SDK's constants.
 */
public class Constant {
    /** Package under which the SDK looks up plugin classes by simple name. */
    public static final String PKG_PREFIX = "com.torvalia.adsdk.plugin.";
}
