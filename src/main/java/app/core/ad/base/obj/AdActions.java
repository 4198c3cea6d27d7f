package app.core.ad.base.obj;

import android.view.View;

import com.evveza.common.YYLog;

import app.ad.core.base.info.common.basic.BaseAd;
import app.ad.core.log.AdLogHelper;

/**
 * Steps the ad objects share, run on the ad object they are given.
 */
public final class AdActions {

    private AdActions() {
    }

    /**
     * Marks the ad as shown now, in the given view.
     */
    public static void reportShown(BaseAd<?> ad, View view) {
        ad.shownTime = System.currentTimeMillis();
        YYLog.logD(AdLogHelper.TAG, "广告View展示 广告商: " + ad.getCp()
                + " 请求Id: " + ad.getRequestId()
                + " View: " + (view == null ? "null" : view.getWidth() + "x" + view.getHeight()));
    }
}
