package com.alimm.tanx.core.request;

/**
 * Stand-in for the Tanx (Alimama) ad SDK's video player error: a code and a message.
 */
public class TanxPlayerError extends TanxError {

    public TanxPlayerError(int code, String message) {
        super(code, message);
    }
}
