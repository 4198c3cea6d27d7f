package app.core.ad.base;

import android.content.Context;

import app.core.ad.base.response.callback.AdLoadCallback;
import app.core.ad.base.slot.AdSlot;

/**
 * Loads one slot's ad from one network; answers once through the callback.
 */
public interface AdLoader {
    void load(Context context, AdSlot slot, AdLoadCallback callback);
}
