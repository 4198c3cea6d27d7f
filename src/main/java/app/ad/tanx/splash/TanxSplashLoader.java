/*
 * Requests one Tanx splash ad for the slot's place id and reports the outcome to SplashAdControl.
 * On every failure path, the control gets reportError and then onLoadFailed with the same code and
 * message. The failure paths are a null context, an SDK error, an empty result and a timeout. On
 * success, the first ad is wrapped in TanxSplashAd, stamped with fixed type, bid and source
 * settings and an ecpm, and passed to onAdLoaded and then onAdReady.
 */
package app.ad.tanx.splash;

import android.content.Context;

import com.alimm.tanx.core.ad.ad.template.rendering.splash.ITanxSplashExpressAd;
import com.alimm.tanx.core.ad.listener.ITanxAdLoader;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.alimm.tanx.ui.TanxSdk;
import com.evveza.common.YYLog;

import ad.splash.SplashAdControl;
import app.core.ad.base.content.AdContent;
import app.core.ad.base.render.factory.AdFactory;
import app.core.ad.base.slot.AdSlot2;

import java.util.List;

public class TanxSplashLoader {

    private static final String TAG = "TanXSplash";

    public void load(Context context, AdSlot2 adSlot2, AdFactory factory, final SplashAdControl control) {
        // A missing context fails at once with code 0, while the SDK's paths use its own codes or
        // -1. control and adSlot2 are used without null checks.
        if (context == null) {
            control.reportError(0, "context null", adSlot2);
            control.onLoadFailed(0, "context null", adSlot2);
            return;
        }
        // adSlot2.config.content must be non-null; its timeout and placeId drive the request.
        AdContent adContent = adSlot2.config.content;
        // fall back to 3 seconds when no timeout is configured
        int timeout = adContent.timeout <= 0 ? 3000 : adContent.timeout;
        // Exactly one ad is requested, matching the use of only the first list entry below, and
        // the feedback dialog is turned off.
        TanxAdSlot adSlot = new TanxAdSlot.Builder()
                .adCount(1)
                .pid(adContent.placeId)
                .setFeedBackDialog(false)
                .build();
        // The timeout is passed last. A configured 0 or -200 becomes 3000 ms, while 5000 is kept.
        TanxSdk.getSDKManager().createAdLoader(context).loadSplashAd(adSlot, new ITanxAdLoader.OnAdLoadListener<ITanxSplashExpressAd>() {
            @Override
            public void onError(TanxError adError) {
                YYLog.logD(TAG, "onError code::" + adError.getCode() + " message:" + adError.getMessage());
                control.reportError(adError.getCode(), adError.getMessage(), adSlot2);
                control.onLoadFailed(adError.getCode(), adError.getMessage(), adSlot2);
            }

            @Override
            public void onLoaded(List<ITanxSplashExpressAd> list) {
                YYLog.logD(TAG, "onLoaded");
                // A null or empty list counts as a failure with code -1 and the message "ad is
                // null".
                if (list != null && list.size() > 0) {
                    ITanxSplashExpressAd ad = list.get(0);
                    TanxSplashAd splashAd = new TanxSplashAd(ad, adSlot2);
                    splashAd.setAdFactory(factory);
                    splashAd.setAdType(10);
                    splashAd.setBidType(4);
                    splashAd.setBidMode(0);
                    splashAd.setCp("tanxsdk");
                    splashAd.setExtraInfo("");
                    // the ecpm is 85% of the bid price
                    if (ad.getBidInfo() != null) {
                        // With a bid price of 1000 the ecpm is 850, and a price of 999 gives 849
                        // because the cast truncates 849.15. Without bid info the ecpm is never
                        // set.
                        splashAd.setEcpm((int) (ad.getBidInfo().getBidPrice() * 0.85));
                        YYLog.logD("tanxTag", "tanx出价" + ad.getBidInfo().getBidPrice() + " tanx实际价格：" + splashAd.getEcpm());
                    }
                    control.onAdLoaded(splashAd);
                    // On success, onAdLoaded is followed by onAdReady, and neither failure
                    // callback runs.
                    control.onAdReady(splashAd);
                } else {
                    control.reportError(-1, "ad is null", adSlot2);
                    control.onLoadFailed(-1, "ad is null", adSlot2);
                }
            }

            @Override
            public void onTimeOut() {
                YYLog.logD(TAG, "onTimeOut");
                control.reportError(-1, "time out", adSlot2);
                // A timeout uses the same code, -1, as an empty result; only the message tells
                // them apart.
                control.onLoadFailed(-1, "time out", adSlot2);
            }
        }, timeout);
    }
}
