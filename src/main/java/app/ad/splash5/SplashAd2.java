/*
 * Splash wrapper around an EvvitraSplashAd that reports itself as a bidding ad with its price
 * ready. It sends privacy, permission and introduce actions to AdActions, and leaves loss notice,
 * bid price, pause and resume empty. The container passed to showAd2 is kept in a field so the
 * render-success path can later place the SDK ad in it. destroy releases and nulls the SDK ad,
 * after which both show methods skip the SDK.
 */
package app.ad.splash5;

import android.view.View;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.core.splash.EvvitraSplashAd;

import app.core.ad.base.obj.AdActions;
import ad.splash.SplashAdListener;
import ad.splash.SplashObj;
import app.core.ad.base.slot.AdSlot2;
import app.ads.report.bidding.bean.BiddingReportBean;

/**
 * Wraps a Evvitra splash ad. Display is split between showAd2, which stores the container and
 * reports the win, and showSplashAd, which is called on the SDK's render success.
 */
public class SplashAd2 extends SplashObj<EvvitraSplashAd> {

    private static final String TAG = "RSSplash";
    /**
     * Set by showAd2 even when no SDK ad is present; showSplashAd needs it to be non-null.
     */
    public ViewGroup splashContainer;

    public SplashAd2(EvvitraSplashAd splashAd, AdSlot2 adSlot) {
        super(splashAd, adSlot);
    }

    @Override
    public int getSdkVersion() {
        return 0;
    }

    @Override
    public int getAdVersion() {
        return 0;
    }

    @Override
    public boolean isBidding() {
        return true;
    }

    @Override
    public boolean isPriceReady() {
        return true;
    }

    @Override
    public void onViewShown(View container) {
        super.onViewShown(container);

    }

    @Override
    public void openPrivacy() {
        AdActions.handlePrivacy(this);
    }

    @Override
    public void openPermission() {
        AdActions.handlePermission(this);
    }

    @Override
    public void openIntroduce() {
        AdActions.handleIntroduce(this);
    }

    @Override
    public void sendLossNotification(int winCpm, int lossReason, String winADN, BiddingReportBean biddingReportBean) {
    }

    @Override
    public void setBidPrice(int sourcePrice) {

    }


    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public boolean isDownloadEnabled() {
        return false;
    }

    @Override
    public boolean isValid() {
        // valid for three hours after loading
        long now = System.currentTimeMillis();
        // This is an age check against loadTime with a limit of 10,800,000 ms; an ad 3 h 1 min old
        // fails.
        return now - loadTime < 3 * 60 * 60 * 1000;
    }

    @Override
    public void showAd2(ViewGroup container, SplashAdListener listener) {
        super.showAd2(container, listener);
        splashContainer = container;
        // The container is stored before this check, so it is kept even when the SDK ad is gone.
        if (nativeAd == null) return;
        nativeAd.notifyWinPrice(getEcpm(), EvvitraBidderSource.OtherReason);
    }

    public void showSplashAd(){
        if(nativeAd != null && splashContainer != null){
            // The render success is signalled before the SDK ad is placed in the container; a
            // render success that arrives before showAd2 displays nothing.
            onRenderSuccess();
            nativeAd.showAd(splashContainer);
        }
    }

    @Override
    public void destroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
            // Nulling the ad makes later showAd2 and showSplashAd calls return without touching
            // the SDK.
            nativeAd = null;
        }
        super.destroy();
    }



}
