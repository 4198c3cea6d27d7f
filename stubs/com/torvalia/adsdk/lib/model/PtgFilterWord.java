package com.torvalia.adsdk.lib.model;

/**
 * Stand-in for the ptg ad SDK's PtgFilterWord (a dislike reason). The files here only name the type.
 */
public class PtgFilterWord {
}
