/*
 * Loads one splash ad through the SDK SplashAd for an ad slot and reports the result to a
 * SplashAdControl. Listener callbacks share the splashAd and adWrapper fields with the loader: a
 * load wraps the SDK ad, exposure and click events go to that wrapper, and closing drops it. Each
 * failure path calls reportError and then onLoadFailed.
 */
package app.ad.splash2;

import android.content.Context;

import com.beizi.fusion.AdListener;
import com.beizi.fusion.SplashAd;
import com.evveza.common.YYUtils;

import app.ad.core.AppContext;
import app.core.ad.base.content.AdContent;
import ad.splash.SplashAdControl;
import app.core.ad.base.slot.AdSlot2;
import app.core.ad.base.render.factory.AdFactory;

public class SplashAdLoader {
    /**
     * Set only when a load succeeds and cleared on close. While it is null, shown and clicked
     * callbacks are ignored.
     */
    public SplashAdWrapper adWrapper;
    /**
     * Set before loading starts and cleared after it is cancelled on a load failure.
     */
    public SplashAd splashAd;

    /**
     * Tells the wrapper the ad closed, then clears it so later SDK events find no wrapper. A
     * second close does nothing.
     */
    private void closeAd() {
        if (adWrapper == null) {
            return;
        }
        adWrapper.onAdClose();
        adWrapper = null;
    }

    public void loadSplashAd(Context context, final AdSlot2 adSlot2, final AdFactory factory, final SplashAdControl splashAdControl) {
        // Without a context no SDK ad can be built, so the load fails at once with code 0 and the
        // control is never given a wrapper.
        if (context == null) {
            splashAdControl.reportError(0, "context is null", adSlot2);
            splashAdControl.onLoadFailed(0, "context is null", adSlot2);
            return;
        }
        int adm_width_px = adSlot2.width;
        int adm_height_px = adSlot2.height;
        AdContent apiAd;
        // Timeout in milliseconds. For example, a content timeout of 0 or -1 keeps 3000, while
        // 5000 replaces it.
        int time = 3000;
        apiAd = adSlot2.config.content;
        if (apiAd.timeout > 0) {
            time = apiAd.timeout;
        }
        try {
            splashAd = new SplashAd(context, null, apiAd.placeId, new AdListener() {
                @Override
                public void onAdTick(long millisUntilFinished) {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Cancels the SDK ad before reporting, so a failed load does not leave a live
                    // SDK object behind.
                    if (splashAd != null) {
                        splashAd.cancel(context);
                        splashAd = null;
                    }
                    // The SDK error code is passed as the message text; the code argument given to
                    // the control is always 0.
                    splashAdControl.reportError(0, String.valueOf(errorCode), adSlot2);
                    splashAdControl.onLoadFailed(0, String.valueOf(errorCode), adSlot2);
                }

                @Override
                public void onAdLoaded() {
                    // The listener runs only after the constructor has returned, so splashAd is
                    // already assigned when this callback uses it.
                    adWrapper = new SplashAdWrapper(splashAd, adSlot2);
                    adWrapper.setAdFactory(factory);
                    adWrapper.setAdType(10);
                    adWrapper.setBidType(4);
                    adWrapper.setBidMode(0);

                    adWrapper.setCp("SHBZ");
                    adWrapper.setExtraInfo("");

                    // Copies the SDK's eCPM into the wrapper before the control sees it. The
                    // control then receives onAdReady and onAdLoaded, in that order.
                    adWrapper.setEcpm(splashAd.getECPM());
                    splashAdControl.onAdReady(adWrapper);
                    splashAdControl.onAdLoaded(adWrapper);
                }
                @Override
                public void onAdShown() {
                    if (adWrapper == null){
                        return;
                    }
                    adWrapper.onAdExpose();
                }
                @Override
                public void onAdClicked() {
                    if (adWrapper == null){
                        return;
                    }
                    adWrapper.onAdClick();
                }
                @Override
                public void onAdClosed() {
                    closeAd();
                }
            }, time);
            // Slot sizes are stored in pixels but the SDK load takes dp, so both dimensions are
            // converted with the application context.
            splashAd.loadAd(YYUtils.px2dp(AppContext.getContext(), adm_width_px),
                    YYUtils.px2dp(AppContext.getContext(), adm_height_px));

        } catch (Exception e) {
            // Any exception while building or loading ends the attempt as a failure with the
            // message "exception".
            e.printStackTrace();
            splashAdControl.reportError(0, "exception", adSlot2);
            splashAdControl.onLoadFailed(0, "exception", adSlot2);
        }
    }
}
