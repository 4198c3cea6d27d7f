package app.core.ad.channel.baidu.fullscreen.splash;

import android.content.Context;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;

import ad.baidu.BaiduAdUtils;
import ad.splash.SplashAdControl;
import app.core.ad.base.slot.AdSlot2;

/**
 * Loads a Baidu splash ad for a slot and answers through the control; the SDK's presentation,
 * click and dismissal go back through the ad's own callbacks.
 */
public class SplashLoader {

    public void load(Context context, AdSlot2 slot, long timeout, SplashAdControl control) {
        BaiduSplashAd[] holder = new BaiduSplashAd[1];
        RequestParameters parameters = BaiduAdUtils.buildRequestParameters(new RequestParameters.Builder(), slot.siteId, true);
        SplashAd splashAd = new SplashAd(context, slot.config.content.placeId, parameters, new SplashAd.SplashAdListener() {
            @Override
            public void onADLoaded() {
                BaiduSplashAd ad = holder[0];
                ad.setAdType(10);
                ad.setBidType(4);
                ad.setBidMode(0);
                ad.setCp("baidu");
                ad.setExtraInfo("");
                ad.setEcpm(BaiduAdUtils.parseEcpm(ad.nativeAd.getECPMLevel()));
                control.onAdLoaded(ad);
                control.onAdReady(ad);
            }

            @Override
            public void onAdFailed(String reason) {
                control.onLoadFailed(0, reason, slot);
                control.reportError(0, reason, slot);
            }

            @Override
            public void onAdPresent() {
                holder[0].onAdExpose();
                control.onSplashExposure(holder[0]);
            }

            @Override
            public void onAdClick() {
                holder[0].onAdClick();
            }

            @Override
            public void onAdDismissed() {
                holder[0].onAdClose();
                control.onSplashClose(holder[0]);
            }
        });
        holder[0] = new BaiduSplashAd(splashAd, slot);
        splashAd.load();
    }
}
