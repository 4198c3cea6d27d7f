package app.ad.core.base.info.common;

import app.ad.core.base.info.AdResponse;

/**
 * Events of a shown ad. The error and download events must be handled; the exposure, click and
 * close events are optional and do nothing unless overridden.
 */
public interface AdInteractionListener {

    void onAdError(int code, String msg);

    void onStartDownload();

    void onDownloadTipsDialogShow();

    void onDownloadTipsDialogDismiss();

    default void onAdExposed(AdResponse ad) {
    }

    default void onAdClicked(AdResponse ad) {
    }

    default void onAdClosed(AdResponse ad) {
    }

    /**
     * The ad's view is registered and ready to show; optional.
     */
    default void onAdReady(AdResponse ad) {
    }

    /**
     * The ad's video played to its end; optional.
     */
    default void onAdComplete(AdResponse ad) {
    }

    /**
     * The ad left the screen without a close by the user; optional.
     */
    default void onAdDismissed(AdResponse ad) {
    }

    /**
     * A template ad was cleaned up (its view released); optional.
     */
    default void onCleanup(AdResponse ad) {
    }

    /**
     * The ad came on screen; optional.
     */
    default void onAdRender(AdResponse ad) {
    }
}
