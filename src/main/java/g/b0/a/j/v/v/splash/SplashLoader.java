/*
 * Loads one splash ad from the SDK for an AdSlot2 and passes it to a SplashAdControl once it has
 * rendered. The request uses the slot's place id and its pixel size for images, plus the same size
 * converted to dp for express views. Load-sequence and prime fields are added when loadParams has
 * a non-empty primeRit. The SDK is given a timeout from the slot config, and load and render
 * failures both go to the same failure path.
 */
package g.b0.a.j.v.v.splash;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.evveza.common.YYLog;
import com.evveza.common.YYUtils;

import app.ad.core.AppContext;
import app.core.ad.base.render.factory.AdFactory;
import ad.splash.SplashAdControl;
import ad.params.AdLoadParams;
import app.core.ad.base.slot.AdSlot2;
import app.module.ad.sdk.csj.AdHelper;
import app.core.debug.DebugSettings;

public class SplashLoader {

    public void loadSplash(Context context, AdSlot2 adSlot2, AdFactory adFactory, SplashAdControl splashAdControl) {
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        int width = adSlot2.width;
        int height = adSlot2.height;
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(adSlot2.config.content.placeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(width, height)
                .setExpressViewAcceptedSize(YYUtils.px2dp(AppContext.getContext(), width), YYUtils.px2dp(AppContext.getContext(), height));
        AdLoadParams params = adSlot2.loadParams;
        // Only a non-empty primeRit adds these fields, and the debug log is written only when
        // logging is enabled.
        if (params != null && !TextUtils.isEmpty(params.primeRit)) {
            if ((DebugSettings.getInstance().getDebugConfig()).isLogEnabled()) {
                YYLog.logD("tt_record", "开屏：请求前设置请求轮数及代码位，siteId = " + adSlot2.siteId + " loadSeq = " + params.loadSeq + " primeRit = " + params.primeRit);
            }
            builder = builder.setAdloadSeq(params.loadSeq).setPrimeRit(params.primeRit);
        }
        // load timeout in ms, 3000 when not configured
        int timeout = adSlot2.config.content.timeout;
        if (timeout <= 0) {
            timeout = 3000;
        }
        adNative.loadSplashAd(builder.build(), new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadFail(CSJAdError error) {
                // Load failures and render failures are handled the same way: the control is told
                // of the failure, and then the error is reported.
                splashAdControl.onLoadFailed(error.getCode(), error.getMsg(), adSlot2);
                splashAdControl.reportError(error.getCode(), error.getMsg(), adSlot2);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError error) {
                splashAdControl.onLoadFailed(error.getCode(), error.getMsg(), adSlot2);
                splashAdControl.reportError(error.getCode(), error.getMsg(), adSlot2);
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                // The wrapper is built only after rendering succeeds. onSplashLoadSuccess does
                // nothing, so a loaded but unrendered ad never reaches the control.
                SplashAd2 splashAd2 = new SplashAd2(splashAd, adSlot2);
                splashAd2.setAdFactory(adFactory);
                splashAd2.setAdType(10);
                splashAd2.setBidType(4);
                splashAd2.setBidMode(0);
                splashAd2.setCp("toutiao");
                splashAd2.setExtraInfo("");
                splashAd2.setEcpm(AdHelper.getEcpm(splashAd));
                // onAdLoaded is called before onAdReady for the same wrapper.
                splashAdControl.onAdLoaded(splashAd2);
                splashAdControl.onAdReady(splashAd2);
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd splashAd) {
            }
        }, timeout);
    }
}
