package com.fl.saas.config.exception;

/**
 * Stand-in for the fl.saas (Yd / "ruhai") ad SDK's error: a code and a message.
 */
public class YdError {
    private final int code;
    private final String msg;

    public YdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
