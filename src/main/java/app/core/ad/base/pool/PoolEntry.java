package app.core.ad.base.pool;

import app.reader.ad.core.load.listener.PoolLoadListener;
import app.sdk.manager.AdRequest;

/**
 * One load waiting on a pool: who gets the answer, the request it made, and whether it only
 * preloads. isTimeout is set once the listener was removed, so it must not be told any more.
 */
public class PoolEntry<R> {
    public final PoolLoadListener<R> adCallback;
    public final AdRequest adRequest;
    public final boolean preload;
    public boolean isTimeout;

    public PoolEntry(PoolLoadListener<R> adCallback, AdRequest adRequest, boolean preload) {
        this.adCallback = adCallback;
        this.adRequest = adRequest;
        this.preload = preload;
    }
}
