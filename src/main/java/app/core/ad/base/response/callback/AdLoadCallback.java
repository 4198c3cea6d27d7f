package app.core.ad.base.response.callback;

import app.core.ad.base.slot.AdSlot;

public interface AdLoadCallback {
    void onSuccess(LoadedAd response);

    void onError(int code, String message, AdSlot slot);
}
