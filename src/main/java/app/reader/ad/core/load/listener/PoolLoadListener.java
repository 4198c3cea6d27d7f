package app.reader.ad.core.load.listener;

import java.util.List;

/**
 * Answer of an ad pool load (and of an ad provider to its pool). Each load answers once: with
 * ads, with an error, or, for a preload, with the number of ads it put into the pool.
 */
public interface PoolLoadListener<R> {

    /**
     * The ads for a show request; the pool has already taken them out of its cache.
     */
    void onAdsLoaded(List<R> ads);

    void onAdLoadFailed(int code, String msg);

    /**
     * A preload finished and left count ads in the pool. Nothing is shown, so listeners that
     * only show ads need not override this.
     */
    default void onAdsCached(int count) {
    }
}
