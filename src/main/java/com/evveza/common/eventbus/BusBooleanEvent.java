package com.evveza.common.eventbus;

/**
 * EventBus event: the outcome (success) of an action identified by code (login, bind, account switch ...).
 */
public class BusBooleanEvent {

    public final int code;
    public final boolean success;

    public BusBooleanEvent(int code, boolean success) {
        this.code = code;
        this.success = success;
    }
}
