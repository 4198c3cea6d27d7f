package com.torvalia.adsdk.lib;

import android.app.Activity;

import com.torvalia.adsdk.lib.helper.interfaces.RewardVideoCallback;
import com.torvalia.adsdk.lib.interf.PtgRewardVideoAd;
import com.torvalia.adsdk.lib.model.Ad;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.ptgapi.utils.PtgRewardVideoHelper;

/**
 * Stand-in for the ptg ad SDK's loaded reward video. Showing hands the activity to the api
 * layer's PtgRewardVideoHelper, whose player reports back here: a video that played to its end
 * verifies the reward before its close; one closed earlier is reported skipped.
 */
final class RewardVideoAdImpl implements PtgRewardVideoAd, RewardVideoCallback {
    private final AdSlot slot;
    private final Ad advertData = new Ad();
    private RewardAdInteractionListener listener;
    private boolean shown;

    RewardVideoAdImpl(AdSlot slot) {
        this.slot = slot;
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        if (shown || listener == null) {
            return;
        }
        shown = true;
        PtgRewardVideoHelper.init(activity, this);
    }

    @Override
    public void destroy() {
        listener = null;
    }

    @Override
    public Ad getAdvertData() {
        return advertData;
    }

    @Override
    public String getSlotId() {
        return slot.getPtgSlotId();
    }

    @Override
    public void onVideoShow() {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onVideoClick() {
        if (listener != null) {
            listener.onAdVideoBarClick();
        }
    }

    @Override
    public void onVideoPlayed() {
        if (listener != null) {
            listener.onVideoComplete();
            listener.onRewardVerify(true, 0, "");
        }
    }

    @Override
    public void onVideoClose(boolean played) {
        PtgRewardVideoHelper.onDestroy();
        if (listener == null) {
            return;
        }
        if (played) {
            listener.onAdClose();
        } else {
            listener.onSkippedVideo();
        }
    }
}
