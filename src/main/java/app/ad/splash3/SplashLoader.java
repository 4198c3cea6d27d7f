/*
 * Loads a full-screen splash template through the DMAdSdk singleton, sized in dp from the screen,
 * and reports results to SplashAdControl. On success it builds a SplashAd2 carrying the factory,
 * fixed type, bid and channel values and the bid price as eCPM, then signals both loaded and
 * ready. The instance stays in splashAd so the render callbacks can show it on success or destroy
 * it on failure.
 */
package app.ad.splash3;

import android.content.Context;

import com.bririvan.sdk.common.config.DMAdConfig;
import com.bririvan.sdk.platform.DMAdSdk;
import com.bririvan.sdk.platform.interfaces.ad.DMSplashAdListener;
import com.bririvan.sdk.platform.interfaces.ad.DMTemplateAd;
import com.evveza.common.YYScreenUtil;
import com.evveza.common.YYUtils;

import ad.splash.SplashAdControl;
import app.ad.core.AppContext;
import app.core.ad.base.render.factory.AdFactory;
import app.core.ad.base.slot.AdSlot2;

public class SplashLoader {
    /**
     * Kept for the render callbacks; a render failure destroys the ad but leaves this reference
     * set.
     */
    public SplashAd2 splashAd;

    public void loadAd(Context context, AdSlot2 slot, AdFactory factory, SplashAdControl control) {
        if (context == null) {
            control.reportError(0, "context is null", slot);
            control.onLoadFailed(0, "context is null", slot);
            return;
        }

        // The size is read from the application context, not the passed one, and a zero or
        // negative reading falls back to 1080 by 1920 pixels.
        int width = YYScreenUtil.getWidth(AppContext.getContext());
        if (width <= 0)
            width = 1080;
        int height = YYScreenUtil.getHeight(AppContext.getContext());
        if (height <= 0)
            height = 1920;

        // The converted values, not the pixel counts, go to setTemplateViewSize, matching the dp
        // unit noted there.
        int widthDp = YYUtils.px2dp(width);
        int heightDp = YYUtils.px2dp(height);

        DMAdConfig adConfig = new DMAdConfig()
                .setTemplateViewSize(widthDp, heightDp)//模板视图宽高单位是DP
                .setRequestId(slot.requestId)
                .setCodeId(slot.config.content.placeId);

        // 创建dmAdSdk实例
        DMAdSdk dmAdSdk = DMAdSdk.getInstance();

        dmAdSdk.loadSplashAdTemplate(context, adConfig, new DMSplashAdListener() {
            @Override
            public void onLoadFail(int code, String msg) {
                // Failures always report code 0 to both reportError and onLoadFailed, dropping the
                // SDK's own code.
                control.reportError(0, msg, slot);
                control.onLoadFailed(0, msg, slot);
            }

            @Override
            public void onLoadSuccess(DMTemplateAd ndObj) {
                if (ndObj == null) {
                    control.reportError(0, "obj is null", slot);
                    control.onLoadFailed(0, "obj is null", slot);
                    return;
                }
                splashAd = new SplashAd2(ndObj, slot);
                splashAd.setAdFactory(factory);
                splashAd.setAdType(10);
                splashAd.setBidType(4);
                splashAd.setBidMode(0);
                splashAd.setCp("domob");
                splashAd.setExtraInfo("");
                // The cast to int drops any fractional part of the bid price, so 12.9 is reported
                // as 12.
                splashAd.setEcpm((int) ndObj.getBidPrice());
                // Loaded and ready both fire immediately, before rendering; the ad is placed in a
                // container only later, when render success calls showSplash.
                control.onAdLoaded(splashAd);
                control.onAdReady(splashAd);

            }

            @Override
            public void onRenderFail(int code, String msg) {
                if (splashAd != null) {
                    splashAd.destroy();
                }
            }

            @Override
            public void onRenderSuccess(DMTemplateAd ad) {
                // showSplash does nothing until showAd2 has supplied a container.
                if (splashAd != null) {
                    splashAd.showSplash();
                }
            }
        });
    }


}
