package app.sdk.response.callback;

import com.evveza.common.YYLog;

import app.ad.core.base.info.AdResponse;
import app.ad.core.base.info.common.AdInteractionListener;
import app.ad.core.log.AdLogHelper;

/**
 * Steps the popup managers' ad listeners share.
 */
public final class AdCallbackHelper {

    private AdCallbackHelper() {
    }

    /**
     * The ad came on screen for listener; the ad itself marked its view shown (onViewShown).
     */
    public static void onAdRender(AdInteractionListener listener, AdResponse ad) {
        YYLog.logD(AdLogHelper.TAG, "广告渲染 " + ad.getAdInfo().getCp());
    }

    /**
     * The ad was clicked for listener; the ad itself counted and reported the click.
     */
    public static void onAdClick(AdInteractionListener listener, AdResponse ad) {
        YYLog.logD(AdLogHelper.TAG, "广告点击 " + ad.getAdInfo().getCp());
    }
}
