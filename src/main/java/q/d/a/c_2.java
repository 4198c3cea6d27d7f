package q.d.a;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: f() is the default bus, q(event) posts the event to it.
 */
public final class c_2 {
    private static final c_2 DEFAULT = new c_2();

    private c_2() {
    }

    public static c_2 f() {
        return DEFAULT;
    }

    public void q(Object event) {
        EventBus.getDefault().post(event);
    }
}
