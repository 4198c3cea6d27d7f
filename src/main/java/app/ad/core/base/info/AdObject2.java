package app.ad.core.base.info;

import app.core.ad.base.slot.AdSlot2;

/**
 * Receives the result of one ad load. A loader calls onAdLoaded with the ad it built, or, when
 * the load fails, onLoadFailed for the caller and reportError so the failure is reported.
 */
public interface AdObject2 {

    void onAdLoaded(AdResponse ad);

    void onLoadFailed(int code, String msg, AdSlot2 slot);

    void reportError(int code, String msg, AdSlot2 slot);
}
