package app.ad.info.reward;

import android.app.Activity;
import android.view.View;

import app.ad.core.base.info.AdResponse;

public interface RewardAdInterface extends AdResponse {

    boolean canShowReward();

    void showReward(Activity activity, RewardVideoListener listener);

    // What the networks' reward wrappers tell of their SDK's ad beyond the shared events; a wrapper
    // whose SDK has no such fact or event keeps these answers.

    /**
     * The SDK rendered the ad's video, or failed to.
     */
    default void onRenderSuccess() {
    }

    default void onRenderFail() {
    }

    /**
     * The wrapper's own tracking of the exposure, the end of the video and the close.
     */
    default void onAdExposure() {
    }

    default void onAdFinish() {
    }

    default void trackClick() {
    }

    default void handleClick(View view) {
    }

    default void trackClose() {
    }

    /**
     * The pages of a download ad's app: its privacy policy, its permissions, its introduction.
     */
    default void openPrivacy() {
    }

    default void openPermission() {
    }

    default void openIntroduce() {
    }

    /**
     * Control of a download ad's app download.
     */
    default void pauseDownload() {
    }

    default void resumeDownload() {
    }

    default void cancelDownload() {
    }

    default void startDownload(View view) {
    }

    default boolean isCacheable() {
        return false;
    }

    default boolean isExpressAd() {
        return false;
    }

    default boolean isClickable() {
        return true;
    }

    default boolean isVertical() {
        return true;
    }

    default boolean isPriceReady() {
        return getAdInfo().getBidPrice() > 0;
    }

    default boolean isDownloadApp() {
        return false;
    }

    default int getInteractionType() {
        return 0;
    }

    default int getImageMode() {
        return 0;
    }

    default int getSdkVersion() {
        return 0;
    }

    default int getAdVersion() {
        return 0;
    }

    default int getPriceType() {
        return 0;
    }

    default int getSourceType() {
        return 0;
    }

    default int getAdType() {
        return 0;
    }

    default int getEcpmLevel() {
        return 0;
    }

    /**
     * The price the ad settles at once it won; its bid price unless the network computes another.
     */
    default int getSettlePrice() {
        return getAdInfo().getBidPrice();
    }

    /**
     * RewardVideoObj sends this to RewardAdUtils.onRewardClosed, not to the listener.
     */
    @Override
    void onAdDismissed();
}
