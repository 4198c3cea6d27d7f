/*
 * Requests one splash ad per loadAd call through two SDK listeners. The load listener reports
 * failures to the SplashAdControl. On success it builds a SpreadAd from the loaded ad, attaches
 * the factory, tags, eCPM and the request object itself, and hands it on as loaded and ready. The
 * display listener forwards display, click and close to that SpreadAd and turns display failures
 * into load-failure reports.
 */
package ad.spread;

import android.content.Context;

import com.fl.saas.base.interfaces.AdViewSpreadListener;
import com.fl.saas.base.interfaces.SpreadLoadEventListener;
import com.fl.saas.base.interfaces.SpreadLoadListener;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.ydsdk.YdSpread;

import ad.splash.SplashAdControl;
import app.core.ad.base.render.factory.AdFactory;
import app.core.ad.base.slot.AdSlot2;

public class SpreadLoader  {
    public SpreadAd spreadAd;
    public YdSpread ydSpread;

    public void loadAd(Context context, AdSlot2 adSlot, AdFactory factory, final SplashAdControl splashAdControl) {
        // This must be assigned before requestSpread, because onADLoaded passes the field to the
        // wrapper for later bidding and destroy calls.
        ydSpread = new YdSpread.Builder(context)
                .setKey(adSlot.config.content.placeId)
                .setSpreadLoadListener(new SpreadLoadEventListener() {
                    @Override
                    public void onLoadFailed(YdError ydError) {
                        // A null error is reported as code 0 with the fixed text "onLoadFailed".
                        if (ydError == null) {
                            splashAdControl.reportError(0, "onLoadFailed", adSlot);
                            splashAdControl.onLoadFailed(0, "onLoadFailed", adSlot);
                            return;
                        }
                        splashAdControl.reportError(ydError.getCode(), ydError.getMsg(), adSlot);
                        splashAdControl.onLoadFailed(ydError.getCode(), ydError.getMsg(), adSlot);
                    }

                    @Override
                    public void onADLoaded(SpreadLoadListener.SpreadAd spreadAd2) {
                        spreadAd = new SpreadAd(spreadAd2, adSlot);
                        spreadAd.setAdFactory(factory);
                        spreadAd.setAdType(10);
                        spreadAd.setBidType(4);
                        spreadAd.setBidMode(0);
                        spreadAd.setCp("ruhai");
                        spreadAd.setExtraInfo("");
                        // The eCPM comes from the loaded ad, not from the request object.
                        spreadAd.setEcpm(spreadAd2.getEcpm());
                        // The request object is attached so the wrapper can send bidding results
                        // to it and destroy it.
                        spreadAd.setYdSpread(ydSpread);
                        splashAdControl.onAdLoaded(spreadAd);
                        splashAdControl.onAdReady(spreadAd);
                    }
                })
                .setSpreadListener(new AdViewSpreadListener() {
                    @Override
                    public void onAdDisplay() {
                        // Display, click and close events are dropped while no SpreadAd has been
                        // built.
                        if (spreadAd != null) {
                            spreadAd.onAdExpose();
                        }
                    }

                    @Override
                    public void onAdClick(String s) {
                        if (spreadAd != null) {
                            spreadAd.onAdClick();
                        }
                    }

                    @Override
                    public void onAdFailed(YdError ydError) {
                        // Display-stage failures go through the same reportError-then-onLoadFailed
                        // pair as load failures.
                        splashAdControl.reportError(ydError.getCode(), ydError.getMsg(), adSlot);
                        splashAdControl.onLoadFailed(ydError.getCode(), ydError.getMsg(), adSlot);
                    }

                    @Override
                    public void onAdClose() {
                        if (spreadAd != null) {
                            spreadAd.onAdClose();
                        }
                    }
                })
                .build();

        ydSpread.requestSpread();
    }
}
