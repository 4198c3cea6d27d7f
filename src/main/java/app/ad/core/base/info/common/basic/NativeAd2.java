package app.ad.core.base.info.common.basic;

import android.view.View;

import app.ad.core.base.info.AdResponse;

/**
 * A loaded ad that can be shown: the platform's events (shown, exposed, clicked, closed, error,
 * download tips) come in through these methods and are passed on to the listener of the ad.
 */
public interface NativeAd2 extends AdResponse {

    void onViewShown(View view);

    void onAdExpose();

    void onAdClick();

    void onAdClose();

    void reportError(int code, String message);

    void onAdCleanup();

    void showDownloadTips();

    void dismissDownloadTips();

    void startDownload();

    boolean isTemplateAd();

    boolean isRewardAd();

    boolean isVideoAd();

    /**
     * Whether the ad covers the whole screen; most ads do not.
     */
    default boolean isFullScreen() {
        return false;
    }

    /**
     * Whether the ad's video plays without sound; most ads play with sound.
     */
    default boolean isMuted() {
        return false;
    }

    /**
     * Whether the ad's events may be reported.
     */
    default boolean isReportable() {
        return true;
    }

    /**
     * Whether the ad may download an app when clicked.
     */
    default boolean isDownloadEnabled() {
        return true;
    }
}
