/*
 * Adapts a loaded SDK SplashAd to the SplashObj contract used by the splash flow. The SDK renders
 * the ad itself into the container given to showAd2, and it reports no material size. Losing a
 * bid, or being destroyed, cancels the SDK ad before the base cleanup runs. Download actions are
 * delegated to AdActions.
 */
package app.ad.splash2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.beizi.fusion.SplashAd;

import app.ads.report.bidding.bean.BiddingReportBean;
import app.ad.core.AppContext;
import app.core.ad.base.obj.AdActions;
import ad.splash.SplashAdListener;
import ad.splash.SplashObj;
import app.core.ad.base.slot.AdSlot2;
import app.core.ad.base.view.surface.AdSurface;

public class SplashAdWrapper extends SplashObj<SplashAd> {
    public SplashAdWrapper(SplashAd ad, AdSlot2 adSlot) {
        super(ad, adSlot);
    }

    @Override
    public void onViewShown(View view) {
        super.onViewShown(view);
    }


    @Override
    public void showAd2(ViewGroup viewGroup, SplashAdListener splashAdListener) {
        super.showAd2(viewGroup, splashAdListener);
        // The base showAd2 runs first. After a destroy the wrapped ad may be gone, in which case
        // nothing is drawn into the container.
        if (nativeAd == null) {
            return;
        }
        nativeAd.show(viewGroup);
    }

    @Override
    public int getMaterialHeight() {
        return 0;
    }

    @Override
    public int getMaterialWidth() {
        return 0;
    }

    @Override
    public boolean isCacheable() {
        return true;
    }

    @Override
    public boolean isRenderedBySdk() {
        return true;
    }

    @Override
    public boolean isTemplateAd() {
        return true;
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    // a loaded ad stays usable for 20 minutes
    @Override
    public boolean isValid() {
        // The limit is 1,200,000 ms. An ad loaded at time T is still valid at T+1,199,999 but
        // invalid at T+1,200,000, because the test is strictly less-than.
        return System.currentTimeMillis() - getAdInfo().getLoadTime() < 1000 * 60 * 20;
    }

    @Override
    public void sendLossNotification(int price, int reason, String winAdn, BiddingReportBean biddingReportBean) {
        // A lost bid cancels the SDK ad right away through destroy, and the price and reason are
        // not used.
        destroy();
    }

    @Override
    public void sendWinNotification(int price) {
    }

    @Override
    public void resumeAppDownload() {
        AdActions.resumeDownload(this);
    }

    @Override
    public void pauseAppDownload() {
        AdActions.pauseDownload(this);
    }

    @Override
    public void cancelAppDownload() {
        AdActions.cancelDownload(this);
    }

    @Override
    public void destroy() {
        try {
            if (nativeAd != null) {
                // Prefers the context of the ad's surface for cancelling, and falls back to the
                // application context when there is no surface or it has no context.
                Context context = AppContext.getContext();
                AdSurface adSurface = getAdView();
                if (adSurface != null) {
                    Context surfaceContext = adSurface.getContext();
                    if (surfaceContext != null) {
                        context = surfaceContext;
                    }
                }
                nativeAd.cancel(context);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.destroy();
    }

    @Override
    public void launchIntent(Intent intent, Activity activity) {
        super.launchIntent(intent, activity);

    }
}
