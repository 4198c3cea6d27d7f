package lib.reader.ad.common.event;

/**
 * An ad outcome posted on the EventBus, e.g. "rewardSuccess" once a reward flow has ended.
 */
public class AdEvent {
    public final String action;
    public final int code;

    public AdEvent(String action, int code) {
        this.action = action;
        this.code = code;
    }
}
