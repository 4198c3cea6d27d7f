package core.reader.app.biz.event;

/**
 * Outcome of exchanging coins for reading time. Status: 2 the exchange failed, 3 the exchange dialog is to close
 * without a message, any other value the exchange succeeded.
 */
public class RelieveReadTimeEvent {
    /** Minutes of reading time the exchange granted. */
    private final int duration;
    private final int status;

    public RelieveReadTimeEvent(int duration, int status) {
        this.duration = duration;
        this.status = status;
    }

    public int getDuration() {
        return duration;
    }

    public int getStatus() {
        return status;
    }
}
