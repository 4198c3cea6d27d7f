package global.state;

/**
 * The ad position (site id) being served at the moment; the ad objects put it in their debug log.
 */
public final class AdPlacement {
    public static volatile int slotId;

    private AdPlacement() {
    }
}
