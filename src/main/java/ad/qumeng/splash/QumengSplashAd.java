/*
 * Wraps an IMultiAdObject returned by QumengSplashLoader as a SplashObj. showAd2 draws the splash
 * into the given container and maps the SDK's show, time-over, click and skip callbacks onto the
 * base expose, close and click hooks. Bidding outcomes go back to the SDK as win or loss notices.
 * destroy frees the SDK object before the base clean-up. The ad is never cacheable and counts as
 * valid for fifty minutes after loading.
 */
package ad.qumeng.splash;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.qumeng.advlib.core.IMultiAdObject;

import app.core.ad.base.obj.AdActions;
import ad.splash.SplashAdListener;
import ad.splash.SplashObj;
import app.core.ad.base.slot.AdSlot2;
import app.lib.ad.provider.qumeng.QumengParamUtil;
import app.ads.report.bidding.bean.BiddingReportBean;

public class QumengSplashAd extends SplashObj<IMultiAdObject> {

    public QumengSplashAd(IMultiAdObject obj, AdSlot2 slot) {
        super(obj,slot);
    }

    @Override
    public void showAd2(ViewGroup adView, SplashAdListener listener) {
        // The base call runs first, so it still happens when nativeAd is null and nothing gets
        // shown.
        super.showAd2(adView, listener);
        if(nativeAd ==null){
            return;
        }
        nativeAd.showSplashView(adView, new IMultiAdObject.SplashEventListener() {
            @Override
            public void onObShow() {
                onAdExpose();
            }

            @Override
            public void onObTimeOver() {
                onAdClose();
            }

            @Override
            public void onObClicked() {
                onAdClick();
            }

            // A finished countdown and a user skip both end the splash through the same onAdClose
            // path.
            @Override
            public void onObSkip() {
                onAdClose();
            }
        });



    }

    @Override
    public void destroy() {
        // The SDK object is released before super.destroy() runs.
        if(nativeAd !=null){
            nativeAd.destroy();
        }
        super.destroy();
    }

    @Override
    public boolean isValid() {
        // loadTime comes from the base class. The limit is 50*60*1000 = 3,000,000 ms, so an ad
        // loaded at time t stays valid until just before t + 50 minutes.
        return  (System.currentTimeMillis() - loadTime < 50 * 60 * 1000);
    }

    @Override
    public int getTemplateType() {
        return 0;
    }

    @Override
    public int getMaterialType() {
        return 0;
    }

    @Override
    public void reportDismiss() {
        // Close, exposure and click reporting all pass this object to AdActions.
        AdActions.reportClose(this);
    }

    @Override
    public void reportExposure() {
        AdActions.reportExposure(this);
    }

    @Override
    public void reportClick() {
        AdActions.reportClick(this);
    }

    @Override
    public void sendLossNotification(int price, int code, String winAd, BiddingReportBean biddingReportBean) {
        if (nativeAd != null) {
            try {
                // Only codes 2, 4 and 0 are forwarded, as "1001", "1002" and "100" respectively;
                // any other code sends nothing. The winner name goes through
                // QumengParamUtil.getAdnName first. Any Throwable is printed and swallowed.
                if(code == 2){
                    nativeAd.lossNotice(price,"1001", QumengParamUtil.getAdnName(winAd));
                }else if(code == 4){
                    nativeAd.lossNotice(price,"1002",QumengParamUtil.getAdnName(winAd));
                }else if(code == 0){
                    nativeAd.lossNotice(price,"100", QumengParamUtil.getAdnName(winAd));
                }

            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void sendWinNotification(int price) {
        if(nativeAd ==null){
            return;
        }
        try {
            // The winning price goes to the SDK; a null ad is skipped and any SDK error is printed
            // rather than thrown.
            nativeAd.winNotice(price);

        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void launchIntent(Intent intent, Activity launchActivity) {
        super.launchIntent(intent, launchActivity);
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public void onViewShown(View v) {
        super.onViewShown(v);
    }
}
