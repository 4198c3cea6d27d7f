/*
 * Requests a splash ad from the SDK and wraps it in a SplashAdWrapper that carries the slot,
 * factory and bidding fields. loadSplash builds the listener, creates the SDK ad and wrapper, then
 * starts loading; SDK callbacks report success or failure to the SplashAdControl and forward
 * expose, click and close to the wrapper.
 */
package app.splash;

import android.content.Context;

import com.maplehaze.adsdk.splash.SplashAd;
import com.evveza.common.util.Util;

import app.core.ad.base.render.factory.AdFactory;
import ad.splash.SplashAdControl;
import app.core.ad.base.slot.AdSlot2;

public class SplashAdLoader {
    public SplashAd splashAd;
    public SplashAdWrapper splashWrapper;

    public void loadSplash(Context context, final AdSlot2 codeId, AdFactory factory, final SplashAdControl control) {

        SplashAd.SplashAdListener splashAdListener = new SplashAd.SplashAdListener() {
            @Override
            public void onADLoaded(long expireTimestamp) {
                // No null check is needed here because the wrapper is assigned before loadAdOnly()
                // starts the request; the ECPM is copied before the control sees the wrapper.
                splashWrapper.setEcpm(splashAd.getEcpm());
                control.onAdLoaded(splashWrapper);
                control.onAdReady(splashWrapper);
            }

            @Override
            public void onADPresent() {
                // Guards against callbacks arriving when no wrapper is assigned to the field.
                if (splashWrapper == null) return;
                splashWrapper.onAdExpose();
            }

            @Override
            public void onADClicked() {
                if (splashWrapper == null) return;
                splashWrapper.onAdClick();
            }


            @Override
            public void onADDismissed() {
                if (splashWrapper == null) return;
                splashWrapper.onAdClose();
            }

            @Override
            public void onADTick(long millisUntilFinished) {
            }

            @Override
            public void onNoAD() {
                // A missing ad is reported with code 0 and an empty message, whereas onADError
                // passes the SDK error code on.
                control.onLoadFailed(0, "", codeId);
                control.reportError(0, "", codeId);
            }

            @Override
            public void onADError(int errorCode) {
                control.onLoadFailed(errorCode, "", codeId);
                control.reportError(errorCode, "", codeId);
            }
        };
        splashAd = new SplashAd(context, codeId.config.content.placeId, splashAdListener);
        // The height leaves out dp2px(100) from the full screen height, while the width is the
        // full screen width.
        splashAd.setViewSize(Util.Size.getScreenWidth(), Util.Size.getScreenHeight() - Util.Size.dp2px(100));
        // Built before loadAdOnly() so every callback finds a wrapper; each loadSplash call
        // replaces both public fields.
        splashWrapper = new SplashAdWrapper(splashAd, codeId);
        splashWrapper.setAdFactory(factory);
        splashWrapper.setAdType(10);
        splashWrapper.setBidType(4);
        splashWrapper.setBidMode(0);
        splashWrapper.setCp("maplehaze");
        splashWrapper.setExtraInfo("");
        splashAd.loadAdOnly();
    }
}
