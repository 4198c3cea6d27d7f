package app.core.ad.base.obj.interaction;

import android.app.Activity;

import app.ad.core.base.info.AdInfo2;
import app.ad.core.base.info.common.AdInteractionListener;
import app.ad.core.base.info.common.basic.BaseAd;
import app.core.ad.base.slot.AdSlot2;
import app.sdk.response.popup.ExitAdResponse;
import core.reader.ad.LevelWalk;

/**
 * Base of the interstitial (insert) ads: the SDK shows them itself over an activity. show keeps the
 * listener; the SDK's exposure, click and close reach it through onAdExpose, onAdClick and
 * onAdClose, each running the ad's step of the event (markExposed, markClicked, markClosed); the
 * exposure also marks the ad's view shown (onViewShown). Until show runs, these events are only
 * reported. An interstitial has no app view to attach, so nothing calls its attachView.
 */
public abstract class InterstitialAdBase<T> extends BaseAd<T> implements ExitAdResponse {
    public AdInteractionListener listener;

    public InterstitialAdBase(T nativeAd, AdSlot2 slot) {
        super(nativeAd, slot);
    }

    @Override
    public AdInfo2 getAdInfo() {
        return this;
    }

    /**
     * The ad's bid, else (a source that bids none) its source's served price: the popups' floors
     * and pools take it.
     */
    @Override
    public int getBidPrice() {
        return LevelWalk.priceOf(ecpm, adSlot);
    }

    /**
     * Subclasses call super first, then ask their SDK to show the ad on the activity.
     */
    @Override
    public void show(Activity activity, AdInteractionListener listener) {
        this.listener = listener;
        attachContext(activity);
    }

    @Override
    public void onAdExpose() {
        markExposed();
        // The SDK's own view of the ad is on screen now.
        onViewShown(null);
        if (listener != null) {
            listener.onAdRender(this);
            listener.onAdExposed(this);
        }
    }

    @Override
    public void onAdClick() {
        markClicked();
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    @Override
    public void onAdClose() {
        markClosed();
        if (listener != null) {
            listener.onAdClosed(this);
        }
    }

    @Override
    public void onAdDismissed() {
        if (listener != null) {
            listener.onAdDismissed(this);
        }
    }

    @Override
    public void reportError(int code, String message) {
        onRenderFail();
        if (listener != null) {
            listener.onAdError(code, message);
        }
    }

    /**
     * The SDK shows and removes the ad itself; there is no view of the app's to clean up.
     */
    @Override
    public void onAdCleanup() {
    }

    @Override
    public void showDownloadTips() {
        if (listener != null) {
            listener.onDownloadTipsDialogShow();
        }
    }

    @Override
    public void dismissDownloadTips() {
        if (listener != null) {
            listener.onDownloadTipsDialogDismiss();
        }
    }

    @Override
    public void startDownload() {
        if (listener != null) {
            listener.onStartDownload();
        }
    }

    /**
     * The ad's type code (the loader's setAdType).
     */
    public int getAdType() {
        return adStyle;
    }

    @Override
    public boolean isRewardAd() {
        return false;
    }

    @Override
    public boolean isVideoAd() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }
}
