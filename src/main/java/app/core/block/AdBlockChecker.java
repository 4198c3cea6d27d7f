package app.core.block;

import app.core.ad.base.response.nativead.feed.NativeAdResponse;

/**
 * An ad that is no longer valid (expired or destroyed) is blocked from the pool.
 */
public class AdBlockChecker {
    public static boolean isBlocked(NativeAdResponse response) {
        return !response.isValid();
    }
}
