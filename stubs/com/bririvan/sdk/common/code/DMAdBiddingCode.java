package com.bririvan.sdk.common.code;

/**
 * Stand-in for the DM (Domob) ad SDK's DMAdBiddingCode: why a bid was lost. The numbers are the
 * stand-in's own; the app only passes them back to the SDK.
 */
public final class DMAdBiddingCode {
    public static final int UNKNOWN = 0;
    public static final int BUY_THROUGH_OTHER_CHANNEL = 1;
    public static final int TIMEOUT = 2;

    private DMAdBiddingCode() {
    }
}
