package com.sigmob.windad;

/**
 * Stand-in for the Sigmob ad SDK's WindAdBiddingLossReason: why a bid was lost, as the code sent
 * back to the SDK.
 */
public enum WindAdBiddingLossReason {
    LOSS_REASON_LOW_PRICE("1");

    private final String code;

    WindAdBiddingLossReason(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
