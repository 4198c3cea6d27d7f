package lib.reader.ad.api.listener.reward;

import android.content.Context;

import app.core.ad.base.slot.AdSlot2;

/**
 * What the asker of a reward video hears back: the reward (the video was watched through), an error
 * (no video could be loaded or shown) and the close, with whether the reward was earned.
 */
public interface RewardVideoListener {

    void onReward(Context context, AdSlot2 slot);

    void onError(int code, String message);

    /** The video closed; isInsert is true for an interstitial video shown in its place. */
    default void onAdClose(boolean hasReward, boolean isInsert) {
    }
}
