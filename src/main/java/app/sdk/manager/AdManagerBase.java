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
    public int adWidth;
    public int adHeight;
    public AdPool<R> adPool;
    /**
     * Set by the subclass; shared by its requests, so each build() reflects the latest setters.
     */
    public AdRequest.AdRequestBuilder requestBuilder;

    public AdManagerBase(int siteId, int adWidth, int adHeight) {
        this.siteId = siteId;
        this.adWidth = adWidth;
        this.adHeight = adHeight;
    }

    public void setAdPool(AdPool<R> adPool) {
        this.adPool = adPool;
    }

    public abstract void onAttach(Context context);

    public abstract void onLoad(Context context, boolean preLoadConfig, boolean preRedirect);

    public abstract void onActivityResumed(Activity activity);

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
