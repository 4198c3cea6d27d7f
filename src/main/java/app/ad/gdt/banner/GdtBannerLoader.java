/*
 * Builds one banner request. It creates the SDK banner view on the given Activity, wraps it in a
 * GdtBannerAd with a fixed ad type, bid settings and source label, then starts the load. The
 * listener turns SDK outcomes into TemplateAdControl calls: a failure becomes onLoadFailed plus
 * reportError, and a success becomes onAdLoaded then onAdReady. Click, close and exposure events
 * are forwarded to the wrapper.
 */
package app.ad.gdt.banner;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import app.core.ad.channel.gdt.GdtUtils;
import ad.template.TemplateAdControl;
import app.core.ad.base.slot.AdSlot2;

/**
 * Each load() replaces bannerView and ad. The listener captures the view and wrapper of its own
 * load, so callbacks from an earlier load act on the ad that load created.
 */
public class GdtBannerLoader {
    public UnifiedBannerView bannerView;
    public GdtBannerAd ad;

    public void load(final Context context, final AdSlot2 adSlot, final TemplateAdControl control) {
        // One-element arrays let the listener, which is built before the view and wrapper exist,
        // read them once they are assigned below.
        final UnifiedBannerView[] viewRef = new UnifiedBannerView[1];
        final GdtBannerAd[] adRef = new GdtBannerAd[1];
        UnifiedBannerADListener listener = new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                // The same code and message go to both the load flow and error reporting.
                control.onLoadFailed(adError.getErrorCode(), adError.getErrorMsg(), adSlot);
                control.reportError(adError.getErrorCode(), adError.getErrorMsg(), adSlot);

            }

            @Override
            public void onADClicked() {
                GdtBannerAd ad = adRef[0];
                if (ad != null) {
                    ad.onAdClick();
                }
            }

            @Override
            public void onADClosed() {
                GdtBannerAd ad = adRef[0];
                // banner可以关闭
                if (ad != null) {
                    ad.onAdClose();
                }
            }

            @Override
            public void onADExposure() {
                GdtBannerAd ad = adRef[0];
                if (ad != null) {
                    ad.onAdExpose();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADReceive() {
                UnifiedBannerView bannerView = viewRef[0];
                GdtBannerAd ad = adRef[0];
                // If either reference is missing, the load is reported as failed with code 0
                // instead of passing a null ad on.
                if (bannerView == null || ad==null) {
                    control.onLoadFailed(0, "banner view nil", adSlot);
                    control.reportError(0, "banner view nil", adSlot);
                    return;
                }
                // Request id and eCPM are read from the view before onAdLoaded, so the control
                // receives an ad that already carries its price and id.
                ad.setRequestId(GdtUtils.getRequestId(bannerView.getExtraInfo()));
                ad.setEcpm(bannerView.getECPM());
                control.onAdLoaded(ad);
                control.onAdReady(ad);
            }
            
        };
        // context must be an Activity; any other Context throws ClassCastException here.
        bannerView = viewRef[0] = new UnifiedBannerView((Activity) context, adSlot.config.content.placeId, listener);
        ad = adRef[0] = new GdtBannerAd(bannerView, adSlot);
        ad.setAdType(16);
        ad.setBidType(4);
        ad.setBidMode(0);
        ad.setCp("guangdiantong");
        // Stays empty until onADReceive replaces it with the id taken from the view's extra info.
        ad.setRequestId("");
        bannerView.setRefresh(0);
        // Loading starts only after the wrapper is stored in adRef, so callbacks from this request
        // can reach it.
        bannerView.loadAD();
    }
}
