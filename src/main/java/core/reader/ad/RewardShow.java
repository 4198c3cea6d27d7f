package core.reader.ad;

import android.app.Activity;

import app.ad.core.base.info.AdResponse;
import app.ad.info.reward.RewardVideoListener;
import app.core.ad.base.slot.AdSlot2;

/**
 * Passes a shown reward video's events to the page that asked for it: the reward once, errors,
 * and the close once, telling whether the reward came; the closed ad is released.
 */
class RewardShow implements RewardVideoListener {
    private final Activity activity;
    private final AdSlot2 slot;
    private final lib.reader.ad.api.listener.reward.RewardVideoListener listener;
    private boolean rewarded;
    private boolean closed;

    RewardShow(Activity activity, AdSlot2 slot, lib.reader.ad.api.listener.reward.RewardVideoListener listener) {
        this.activity = activity;
        this.slot = slot;
        this.listener = listener;
    }

    @Override
    public void onRewardReady() {
    }

    @Override
    public void onReward() {
        if (rewarded || closed) {
            return;
        }
        rewarded = true;
        listener.onReward(activity, slot);
    }

    @Override
    public void onVideoError(int code, String message) {
        listener.onError(code, message);
    }

    @Override
    public void onAdError(int code, String msg) {
        listener.onError(code, msg);
    }

    @Override
    public void onAdClosed(AdResponse ad) {
        if (closed) {
            return;
        }
        closed = true;
        listener.onAdClose(rewarded, false);
        ad.destroy();
    }

    @Override
    public void onStartDownload() {
    }

    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }
}
