package app.core.ad.base.loader.adapter;

import app.core.ad.base.response.nativead.feed.NativeAdResponse;

/**
 * How a pool requests its sources: it counts the ads a round returned and knows whether the pool
 * is full (has its lower limit of shared ads).
 */
public class RequestAdapter {
    public final RequestTracker requestTracker = new RequestTracker();
    private int returnedCount;
    private boolean full;

    public void onAdReturned(NativeAdResponse response) {
        returnedCount++;
    }

    public int getReturnedCount() {
        return returnedCount;
    }

    public void reset() {
        returnedCount = 0;
    }

    public void setFull(boolean full) {
        this.full = full;
    }

    public boolean isFull() {
        return full;
    }

    /**
     * Whether requests are optimized (the served config's flag).
     */
    public static class RequestTracker {
        private boolean optimizeEnabled;

        public void setOptimizeEnabled(boolean optimizeEnabled) {
            this.optimizeEnabled = optimizeEnabled;
        }

        public boolean isOptimizeEnabled() {
            return optimizeEnabled;
        }
    }
}
