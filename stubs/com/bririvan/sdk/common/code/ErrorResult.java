package com.bririvan.sdk.common.code;

/**
 * Stand-in for the DM (Domob) ad SDK's ErrorResult: its result codes.
 */
public final class ErrorResult {
    /** The SDK's generic failure code. */
    public static final int FAILED = 40000;

    private ErrorResult() {
    }

    public static int failed() {
        return FAILED;
    }
}
