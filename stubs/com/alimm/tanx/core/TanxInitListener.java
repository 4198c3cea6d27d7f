package com.alimm.tanx.core;

/**
 * Stand-in for the Tanx (Alimama) ad SDK's init listener.
 */
public interface TanxInitListener {

    void error(int code, String msg);

    void succ();
}
