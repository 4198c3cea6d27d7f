package com.torvalia.adsdk.lib.model;

/**
 * Stand-in for the ptg ad SDK's AdError: the code and message of a failed load or render.
 */
public class AdError {
    private final int errorCode;
    private final String message;

    public AdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
