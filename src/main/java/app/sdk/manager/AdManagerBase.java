package app.sdk.manager;

import android.app.Activity;
import android.content.Context;

import app.ad.core.base.info.AdResponse;
import app.reader.ad.core.config.AdPool;
import app.reader.ad.core.load.listener.PoolLoadListener;

/**
 * Base of the managers that load ads for one site through a pool and show them. The manager
 * itself is the listener of its pool loads. R is the ad type the pool delivers; C names the
 * manager's request config type and carries no value here.
 */
public abstract class AdManagerBase<R extends AdResponse, C> implements PoolLoadListener<R> {
    public int siteId;
    /**
     * The ad size the requests ask for; 0 leaves it to the ad source.
     */
    public int adWidth;
    public int adHeight;
    /**
     * The book and chapter the requests are made for; 0 outside the reader.
     */
    public int bookId;
    public int chapterId;
    /**
     * The activity given to the last onActivityResumed; null before.
     */
    public Activity activity;
    public AdPool<R> adPool;
    /**
     * Set by the subclass; shared by its requests, so each build() reflects the latest setters.
     */
    public AdRequest.AdRequestBuilder requestBuilder;

    public AdManagerBase(int siteId, int bookId, int chapterId) {
        this.siteId = siteId;
        this.bookId = bookId;
        this.chapterId = chapterId;
    }

    public void setAdPool(AdPool<R> adPool) {
        this.adPool = adPool;
    }

    public abstract void onAttach(Context context);

    public abstract void onLoad(Context context, boolean preLoadConfig, boolean preRedirect);

    /**
     * Keeps the activity the manager shows its ad on; subclasses that show on resume load there.
     */
    public void onActivityResumed(Activity activity) {
        this.activity = activity;
    }

    public abstract void onDestroy();

    /**
     * Stops this manager from hearing the results of its loads still in flight. Ads they bring
     * still go into the pool.
     */
    public void onRelease() {
        if (adPool != null) {
            adPool.removeListener(this);
        }
    }
}
