package core.reader.app.biz.event;

/**
 * The shelf was synced with the cloud shelf (ShelfManager.syncCloud); on success the cloud's books have been
 * merged into the local shelf.
 */
public class SyncCloudyBookEvent {
    private final boolean success;

    public SyncCloudyBookEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
