package lib.reader.ad.api.listener.reward;

import android.content.Context;

import app.core.ad.base.slot.AdSlot2;

/**
 * What the page that asked for a site's reward video hears of it (AdEngine.showReward): the
 * reward, a load or show failure, and the close.
 */
public interface RewardVideoListener {

    /**
     * The video granted its reward; slot is the request the shown ad was loaded for.
     */
    void onReward(Context context, AdSlot2 slot);

    /**
     * No video could be loaded or shown.
     */
    void onError(int code, String message);

    /**
     * The shown video closed; hasReward tells whether it had granted its reward, isInsert whether
     * it was shown in place of an insert ad.
     */
    default void onAdClose(boolean hasReward, boolean isInsert) {
    }
}
