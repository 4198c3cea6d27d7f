package com.evveza.adreader.service.event;

/**
 * EventBus event sent when a web page's script asks the app to act.
 */
public class JSMessageEvent {
    private final JSEvent event;

    public JSMessageEvent(JSEvent event) {
        this.event = event;
    }

    public JSEvent getEvent() {
        return event;
    }

    /** What the page asks for. */
    public enum JSEvent {
        /** The night-mode setting changed, so screens re-apply it. */
        UPDATE_NIGHT_MODE
    }
}
