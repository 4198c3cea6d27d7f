package com.kwad.sdk.api.model;

/**
 * Stand-in for the Kuaishou (KS) ad SDK's report of a lost bid: the winner's price, kind and
 * network name, and the winning advertiser and title.
 */
public class AdExposureFailedReason {

    public int winEcpm;
    public int adnType;
    public String adnName;
    public String adUserName;
    public String adTitle;

    public void setAdUserName(String adUserName) {
        this.adUserName = adUserName;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }
}
