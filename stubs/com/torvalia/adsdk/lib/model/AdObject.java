package com.torvalia.adsdk.lib.model;

import java.util.List;

/**
 * Stand-in for the ptg ad SDK's AdObject: one ad response (its ads and its impression tracking
 * urls), filled from the server's JSON.
 */
public class AdObject {
    private List<Ad> ad;
    private List<String> imp_urls;

    public List<Ad> getAd() {
        return ad;
    }

    public List<String> getImp_urls() {
        return imp_urls;
    }
}
