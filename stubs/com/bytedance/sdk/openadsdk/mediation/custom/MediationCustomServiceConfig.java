package com.bytedance.sdk.openadsdk.mediation.custom;

/**
 * Stand-in for the GroMore (Pangle mediation) SDK's MediationCustomServiceConfig: a custom ad
 * network configured for a code id: its adapter class, the network's own slot id, and the bidding
 * type (1 = client bidding).
 */
public class MediationCustomServiceConfig {
    private final String className;
    private final String adnNetworkSlotId;
    private final int biddingType;

    public MediationCustomServiceConfig(String className, String adnNetworkSlotId, int biddingType) {
        this.className = className;
        this.adnNetworkSlotId = adnNetworkSlotId;
        this.biddingType = biddingType;
    }

    public String getClassName() {
        return className;
    }

    public String getADNNetworkSlotId() {
        return adnNetworkSlotId;
    }

    public int getBiddingType() {
        return biddingType;
    }

    @Override
    public String toString() {
        return "MediationCustomServiceConfig{" + className + ", " + adnNetworkSlotId + ", " + biddingType + "}";
    }
}
