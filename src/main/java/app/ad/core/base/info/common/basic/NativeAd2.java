package app.ad.core.base.info.common.basic;

import android.view.View;

import app.ad.core.base.info.AdExtra;
import app.ad.core.base.info.AdResponse;
import app.ads.report.bidding.bean.BiddingReportBean;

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

    /**
     * Whether the ad's price came from a real-time bid, so that the pool must tell it the outcome
     * of the auction; ads bought at a fixed price do not bid.
     */
    default boolean isBidding() {
        return false;
    }

    /**
     * The price this ad bids with in the auction (cents per thousand impressions). An SDK wrapper
     * passes it on to an SDK that wants to know the bid; others have nobody to tell.
     */
    default void setBidPrice(int price) {
    }

    /**
     * The pool chose this ad: price is what it pays. An SDK wrapper passes it on to its SDK; an ad
     * that did not bid has nobody to tell.
     */
    default void sendWinNotification(int price) {
    }

    /**
     * The ad lost the auction to another ad that pays price; reason is the pool's loss code and
     * winAdn the winner's network. An SDK wrapper passes it on to its SDK; an ad that did not bid
     * has nobody to tell.
     */
    default void sendLossNotification(int price, int reason, String winAdn, BiddingReportBean report) {
    }

    /**
     * Moves the ad to another site; the full-screen rules mark an ad with site 15, the full-screen
     * site.
     */
    default void setSiteId(int siteId) {
        getAdInfo().getExtra().actualPlacement = siteId;
    }

    default int getHitType() {
        return getAdInfo().getExtra().hitType;
    }

    default void setHitType(int hitType) {
        getAdInfo().getExtra().hitType = hitType;
    }

    default void setFullScreenState(int state) {
        getAdInfo().getExtra().fullScreenState = state;
    }

    /**
     * Drops the ad's full-screen marks: site, rule and state.
     */
    default void resetFullScreen() {
        AdExtra extra = getAdInfo().getExtra();
        extra.actualPlacement = 0;
        extra.hitType = 0;
        extra.fullScreenState = 0;
    }

    /**
     * Whether the full-screen rules kept the ad for the full-screen site.
     */
    default boolean isFullScreenMarked() {
        return getAdInfo().getExtra().actualPlacement == 15;
    }

    /**
     * Whether the ad is to show on the full-screen site now.
     */
    default boolean isImmediate() {
        return getAdInfo().getExtra().fullScreenState == 2;
    }

    /**
     * Whether a trigger rule took the ad (weight or type 3, percent 5), which puts it before any
     * ad kept by the sort.
     */
    default boolean isTriggerMatched() {
        int hitType = getHitType();
        return hitType == 3 || hitType == 5;
    }

    /**
     * Whether the ad may be kept for a later full-screen show; an expired ad may not.
     */
    default boolean isReservable() {
        return isValid();
    }

    default boolean isShowable() {
        return isValid();
    }
}
