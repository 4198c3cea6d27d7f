/*
 * Wraps a JD JADSplash as a SplashObj. JdSplashLoader stores the SDK's rendered view in the public
 * view field, showAd2 attaches that view to the given container, and destroy releases the SDK
 * object and the view. The ad counts as valid for thirty minutes after loadTime.
 */
package app.ad.splash.jd;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.splash.JADSplash;

import ad.splash.SplashAdListener;
import ad.splash.SplashObj;
import app.core.ad.base.slot.AdSlot2;
import app.ads.report.bidding.bean.BiddingReportBean;

public class JdSplashAd extends SplashObj<JADSplash> {

    public JdSplashAd(JADSplash nativeAD, AdSlot2 adSlot) {
        super(nativeAD, adSlot);
    }

    /**
     * Set by JdSplashLoader when rendering succeeds. It is null before that and again after
     * destroy.
     */
    public View view;

    @Override
    public void showAd2(ViewGroup container, SplashAdListener adListener) {
        super.showAd2(container, adListener);
        // Without a rendered view the base call still runs, but nothing is added to the container.
        if (view == null) {
            return;
        }
        container.addView(view);
    }

    @Override
    public boolean isTemplateAd() {
        return true;
    }

    @Override
    public int getMaterialType() {
        return 0;
    }

    @Override
    public int getDownloadStatus() {
        return 0;
    }

    @Override
    public void sendWinNotification(int price) {

    }

    @Override
    public void stopVideo() {

    }

    @Override
    public void sendLossNotification(int price, int code, String winAd, BiddingReportBean biddingReportBean) {

    }

    @Override
    public void resumeVideo() {

    }

    @Override
    public void pauseVideo() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // The SDK object is destroyed and both references are cleared before the base destroy
        // runs.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        view = null;
        super.destroy();
    }

    @Override
    public boolean isValid() {
        // 0.5 * 3600000 is 1,800,000 ms, thirty minutes. An ad loaded 20 minutes ago (1,200,000
        // ms) is valid; one loaded 31 minutes ago is not.
        return System.currentTimeMillis() - loadTime < 0.5 * 3600000;
    }

    @Override
    public void launchIntent(Intent intent, Activity mContext) {
        super.launchIntent(intent, mContext);
    }


}
