package core.reader.app.biz.event;

/**
 * Teen (adolescent) mode was switched: the page whose hash code is activityHash closes, so that it is
 * started again in the new mode.
 */
public class AdolescentEvent {
    /** hashCode() of the activity that is to finish. */
    public final int activityHash;

    public AdolescentEvent(int activityHash) {
        this.activityHash = activityHash;
    }
}
