/*
 * Requests one JD splash ad for a slot and reports the outcome to SplashAdControl. load builds a
 * JADSlot from the slot config and size, then starts loading with a listener. Only when the SDK
 * hands back a rendered view does the listener create a JdSplashAd, configure it and store it in
 * splashAd. Load and render failures both go to onLoadFailed and then reportError. Later click,
 * exposure and close events are forwarded to splashAd and are ignored while it is null.
 */
package app.ad.splash.jd;

import android.content.Context;
import android.view.View;

import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.splash.JADSplash;
import com.jd.ad.sdk.splash.JADSplashListener;
import com.evveza.common.util.Util;

import app.core.ad.base.render.factory.AdFactory;
import ad.splash.SplashAdControl;
import app.core.ad.base.slot.AdSlot2;

/**
 * 京东闪屏广告加载类
 */
public class JdSplashLoader {

    /**
     * Shared by all listener callbacks. It is replaced on each render success and read by the
     * click, exposure and close handlers.
     */
    public JdSplashAd splashAd;

    public void load(Context context, AdSlot2 adSlot, AdFactory repository, SplashAdControl control) {
        // A timeout of 0 or below falls back to 3000. For example, 0 gives 3000 and 2500 stays
        // 2500.
        int tolerateTime = adSlot.config.content.timeout <= 0 ? 3000 : adSlot.config.content.timeout;  // 容忍超时时间
        // Width and height are converted from px to dp, and the status bar height is added to the
        // height before conversion.
        JADSlot slot = new JADSlot.Builder()
                .setSlotID(adSlot.config.content.placeId)
                .setSize(Util.Size.px2dp(adSlot.width), Util.Size.px2dp(adSlot.height + Util.App.getStatusBarHeight()))
                .setTolerateTime(tolerateTime)
                .setSkipTime(5) // 跳过时间
                .setSkipButtonHidden(false) // true表示隐藏跳过按钮
                .build();

        JADSplash jadSplash = new JADSplash(context, slot);
        jadSplash.loadAd(new JADSplashListener() {
            // Load success alone reports nothing; control hears about the ad only after rendering
            // succeeds.
            @Override
            public void onLoadSuccess() {
                // 广告加载成功
            }

            @Override
            public void onLoadFailure(int code, String msg) {
                control.onLoadFailed(code, msg, adSlot);  // 通知闪屏显示失败
                control.reportError(code, msg, adSlot);
            }

            @Override
            public void onRenderSuccess(View view) {
                // The price the SDK reports through getJADExtra becomes the ad's ecpm, and the
                // rendered view is attached before control is notified.
                splashAd = new JdSplashAd(jadSplash, adSlot);
                splashAd.setAdFactory(repository);
                splashAd.setAdType(10);
                splashAd.setBidType(4);
                splashAd.setBidMode(0);
                splashAd.setCp("jdsdk");
                splashAd.setExtraInfo("");
                splashAd.setEcpm(jadSplash.getJADExtra().getPrice());
                splashAd.view = view;
                // onAdLoaded is called before onAdReady, and both receive the same fully
                // configured object.
                control.onAdLoaded(splashAd);    // 通知闪屏拉取成功
                control.onAdReady(splashAd);   // 通知闪屏单个广告渲染成功
            }

            @Override
            public void onRenderFailure(int internalCode, String msg) {
                // A render failure is reported exactly like a load failure, with the SDK's
                // internal code in place of the load error code.
                control.onLoadFailed(internalCode, msg, adSlot);  // 通知闪屏显示失败
                control.reportError(internalCode, msg, adSlot);
            }

            @Override
            public void onClick() {
                // Guards against events that arrive before rendering succeeds, while splashAd is
                // still null.
                if (splashAd != null)
                    splashAd.onAdClick();
            }

            @Override
            public void onExposure() {
                if (splashAd != null)
                    splashAd.onAdExpose();
            }

            @Override
            public void onClose() {
                if (splashAd != null)
                    splashAd.onAdClose();
            }
        });
    }


}
