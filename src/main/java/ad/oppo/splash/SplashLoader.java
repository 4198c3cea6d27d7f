/*
 * Builds splash parameters from the slot and creates a hot splash ad with a listener. It then
 * wraps the ad in a SplashAdapter configured with the factory and fixed bidding values. No load
 * call is made here. The listener's click, show and dismiss callbacks use adapter without a null
 * check, so they need the adapter assignment below to have happened.
 */
package ad.oppo.splash;

import android.content.Context;

import com.heytap.msp.mobad.api.ad.HotSplashAd;
import com.heytap.msp.mobad.api.listener.IHotSplashListener;
import com.heytap.msp.mobad.api.params.SplashAdParams;

import ad.splash.SplashAdControl;
import app.core.ad.base.render.factory.AdFactory;
import app.core.ad.base.slot.AdSlot2;

public class SplashLoader {
    public HotSplashAd splashAd;
    public SplashAdapter adapter;

    public void load(Context context, AdSlot2 adSlot, AdFactory adFactory, SplashAdControl control) {
        // A configured timeout of zero or less falls back to 3000, the same rule as the reward
        // loader.
        int timeout = adSlot.config.content.timeout <= 0 ? 3000 : adSlot.config.content.timeout;
        // The SDK is told not to show its preload page, and a fixed title and description are
        // passed to it.
        SplashAdParams splashAdParams = new SplashAdParams.Builder().setFetchTimeout(timeout).setShowPreLoadPage(false)
                .setTitle("示例书城").setDesc("做你阅读的朋友")
                .build();
        splashAd = new HotSplashAd(context, adSlot.config.content.placeId, new IHotSplashListener() {

            @Override
            public void onAdReady() {
                // The eCPM is copied only when splashAd is set, but control is notified either
                // way.
                if (splashAd != null) {
                    adapter.setEcpm(splashAd.getECPM());
                }
                // control is told the ad has loaded, then that it is ready, with the same adapter.
                control.onAdLoaded(adapter);
                control.onAdReady(adapter);
            }

            @Override
            public void onAdClick() {
                adapter.onAdClick();
            }

            @Override
            public void onAdShow(String s) {
                adapter.onAdExpose();
            }

            @Override
            public void onAdFailed(int code, String s) {
                // On failure the SDK is first told it lost the rank with reason 3, the failure
                // message and price 0. Only then does control report and handle the error.
                if (splashAd != null)
                    splashAd.notifyRankLoss(3, s, 0);
                control.reportError(code, s, adSlot);
                control.onLoadFailed(code, s, adSlot);
            }

            @Override
            public void onAdDismissed() {
                adapter.onAdClose();
            }
        }, splashAdParams);

        // Slot type 2 gives scene 101; any other type gives 100.
        int sceneId = adSlot.type == 2 ? 101 : 100;
        // Fixed values: ad type 10, position 0, bid type 4, bid mode 0, cp "oppo" and empty extra
        // info.
        adapter = new SplashAdapter(splashAd, adSlot);
        adapter.setAdFactory(adFactory);
        adapter.setAdType(10);
        adapter.setAdScene(sceneId);
        adapter.setPosition(0);
        adapter.setBidType(4);
        adapter.setBidMode(0);
        adapter.setCp("oppo");
        adapter.setExtraInfo("");
    }
}
