package app.core.ad.base.error;

/**
 * Messages of the pools' error answers.
 */
public final class AdErrors {
    /**
     * Code 20005: the pool has no ad to give.
     */
    public static final String POOL_EMPTY = "pool empty";

    private AdErrors() {
    }
}
