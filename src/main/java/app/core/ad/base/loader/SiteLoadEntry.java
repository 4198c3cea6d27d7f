package app.core.ad.base.loader;

import app.core.ad.base.request.LoadConfig;

/**
 * A site waiting for a pool's ad: preloaded entries only fill the pool, matched ones got their
 * ad, answered ones were told the pool had none.
 */
public class SiteLoadEntry<T> {
    public final LoadConfig siteConfig;
    public final SimpleAdLoadListener<T> listener;
    public boolean preloaded;
    public boolean matched;
    public boolean answered;

    public SiteLoadEntry(LoadConfig siteConfig, boolean preloaded, SimpleAdLoadListener<T> listener) {
        this.siteConfig = siteConfig;
        this.preloaded = preloaded;
        this.listener = new SimpleAdLoadListener<T>() {
            @Override
            public void onSuccess(java.util.List<T> ads) {
                answered = true;
                listener.onSuccess(ads);
            }

            @Override
            public void onError(int code, String message) {
                answered = true;
                listener.onError(code, message);
            }
        };
    }

    public void setMatched(boolean matched) {
        this.matched = matched;
    }
}
