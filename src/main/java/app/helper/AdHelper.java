package app.helper;

/**
 * Process-wide ad state shared by the ad views and popups.
 */
public class AdHelper {
    /**
     * Whether an ad is active on screen. Views clear it when they pause while showing, and a
     * popup clears it before it shows.
     */
    private static volatile boolean active;

    public static void setActive(boolean active) {
        AdHelper.active = active;
    }
}
