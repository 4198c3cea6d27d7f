package com.evveza.common.eventbus;

/**
 * EventBus event: an action identified by code with a text payload (event), which may be null.
 */
public class BusStringEvent {

    public final int code;
    public final String event;

    public BusStringEvent(int code, String event) {
        this.code = code;
        this.event = event;
    }
}
