/*
 * Wraps a rendered SDK splash ad so the app's generic splash object can display it, report its
 * events and answer bidding results. showAd2 runs the base class logic and takes the SDK's splash
 * view. It then wires click-eye support, adds the view to the container, and installs a listener
 * that forwards click, close and show to the base class callbacks. Click-eye state lives in the
 * shared SplashClickEyeManager singleton: setupClickEye marks it ready when the SDK reports
 * readiness, and the click handler reads that flag to decide whether to send an extra click event.
 */
package g.b0.a.j.v.v.splash;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

import app.ad.core.AppContext;
import app.core.ad.base.obj.AdActions;
import ad.splash.SplashAdListener;
import ad.splash.SplashObj;
import app.core.ad.base.slot.AdSlot2;
import app.module.ad.sdk.csj.AdHelper;
import app.module.ad.sdk.csj.clickeye.SplashClickEyeManager;
import app.ads.report.bidding.bean.BiddingReportBean;

import java.util.HashMap;

public class SplashAd2 extends SplashObj<CSJSplashAd> {
    public SplashAd2(CSJSplashAd nativeAd, AdSlot2 adSlot2) {
        super(nativeAd, adSlot2);
    }

    private void setupClickEye(Activity activity, CSJSplashAd splashAd, View splashView) {

        // Without an ad or its view there is nothing to attach, so no click-eye listener is set.
        if (splashAd == null || splashView == null) {
            return;
        }
        splashAd.setSplashClickEyeListener(new CSJSplashAd.SplashClickEyeListener() {
            @Override
            public void onSplashClickEyeClick() {
            }

            @Override
            public void onSplashClickEyeClose() {
            }

            @Override
            public void onSplashClickEyeReadyToShow(CSJSplashAd readyAd) {
                // This flag is what later makes onSplashAdClick send its extra click event.
                SplashClickEyeManager.getInstance().setReadyToShow(true);
                HashMap<String, String> map = new HashMap<>();
                map.put("cp", "tt");
                AppContext.reportEvent("46-1-1", "show", 0, "", map);
            }
        });
        SplashClickEyeManager.getInstance().attach(splashAd, splashView, activity.getWindow().getDecorView());
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void pause() {
    }

    @Override
    public boolean isVideoAd() {
        return false;
    }

    @Override
    public void launchIntent(Intent intent, Activity activity) {
        super.launchIntent(intent, activity);
    }

    @Override
    public void reportClick() {
        AdActions.reportClick(this);
    }

    @Override
    public void resume() {
    }

    @Override
    public void onViewShown(View view) {
        super.onViewShown(view);
    }

    @Override
    public void reportExposure() {
        AdActions.reportExposure(this);
    }

    @Override
    public boolean isValid() {
        // Unlike the reward wrapper, this limit is strict: at exactly 3000000 ms (50 minutes)
        // after loadTime the ad is already invalid.
        return System.currentTimeMillis() - this.loadTime < 3000000;
    }

    @Override
    public void sendLossNotification(int price, int code, String winAd, BiddingReportBean biddingReportBean) {
        CSJSplashAd t = this.nativeAd;
        if (t != null) {
            // Code 2 maps to loss reason "201" and any other code maps to "102".
            if (2 == code) {
                t.loss((double) price, "201", AdHelper.getWinBidder(winAd));
            } else {
                t.loss((double) price, "102", AdHelper.getWinBidder(winAd));
            }
        }
    }

    @Override
    public void sendWinNotification(int price) {
        CSJSplashAd t = this.nativeAd;
        if (t != null) {
            t.win((double) price);
        }
    }

    @Override
    public void reportDismiss() {
        AdActions.reportClose(this);
    }

    @Override
    public int getAdType() {
        return 0;
    }

    @Override
    public int getEcpmLevel() {
        return 0;
    }

    @Override
    public void showAd2(ViewGroup viewGroup, SplashAdListener splashAdListener) {
        super.showAd2(viewGroup, splashAdListener);
        CSJSplashAd splashAd = this.nativeAd;
        if (splashAd == null) {
            return;
        }
        View splashView = splashAd.getSplashView();
        // An ad with no view is left undisplayed and gets no listener, so none of the click, close
        // or show callbacks fire for it.
        if (splashView == null) {
            return;
        }
        // The container's context must be an Activity, or this cast throws ClassCastException.
        setupClickEye((Activity) viewGroup.getContext(), this.nativeAd, splashView);
        viewGroup.addView(splashView);
        this.nativeAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdClick(CSJSplashAd clickedAd) {
                SplashAd2.this.onAdClick();
                // The extra click event is sent only after onSplashClickEyeReadyToShow has set the
                // shared flag, while onAdClick runs either way.
                if (SplashClickEyeManager.getInstance().isReadyToShow()) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("cp", "tt");
                    AppContext.reportEvent("46-1-2", "click", 0, "", map);
                }
            }

            @Override
            public void onSplashAdClose(CSJSplashAd closedAd, int closeType) {
                SplashAd2.this.onAdClose();
            }

            @Override
            public void onSplashAdShow(CSJSplashAd shownAd) {
                SplashAd2.this.onAdExpose();
            }
        });
    }
}
