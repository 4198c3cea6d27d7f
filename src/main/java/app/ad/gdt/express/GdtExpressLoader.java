/*
 * Requests native express ads sized from the slot, with muted auto-play video and a duration range
 * of 1 to 300. It asks for the slot's count, or 1 if that count is not positive. On onADLoaded,
 * only the first returned view is wrapped in a GdtExpressAd. The wrapper is tagged with type, bid
 * settings, factory, source label, request id and eCPM, then passed to onAdLoaded and onAdReady.
 * Empty results and SDK errors both end in onLoadFailed plus reportError, and exposure, click and
 * close events are forwarded to the wrapped ad.
 */
package app.ad.gdt.express;

import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import app.core.ad.channel.gdt.GdtUtils;
import ad.template.TemplateAdControl;
import app.core.ad.base.slot.AdSlot2;
import app.core.ad.base.render.factory.AdFactory;

import java.util.List;

/**
 * expressAd holds the ad from the most recent onADLoaded. Callbacks read the ad of their own load,
 * so a later load does not redirect callbacks from an earlier one.
 */
public class GdtExpressLoader {

    public void load(Context context, final AdSlot2 adSlot, final AdFactory factory, final TemplateAdControl control) {
        // Width and height come straight from the slot and set the requested ad size.
        ADSize adSize = new ADSize(adSlot.width, adSlot.height);
        // Filled in onADLoaded; the interaction callbacks read this slot rather than the shared
        // expressAd field.
        final GdtExpressAd[] loadedAd = new GdtExpressAd[1];

        NativeExpressAD nativeExpressAD = new NativeExpressAD(context, adSize, adSlot.config.content.placeId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError adError) {
                control.onLoadFailed(adError.getErrorCode(), adError.getErrorMsg(), adSlot);
                control.reportError(adError.getErrorCode(), adError.getErrorMsg(), adSlot);

            }

            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                // A null or empty list is a failure with code 0 and the message "null".
                if (adList != null && adList.size() > 0) {
                    // Only index 0 is wrapped; if count was 3 and three views arrive, the other
                    // two are neither wrapped nor reported.
                    NativeExpressADView adView = adList.get(0);
                    expressAd = new GdtExpressAd(adView,adSlot);
                    loadedAd[0] = expressAd;
                    expressAd.setAdType(15);
                    expressAd.setBidType(4);
                    expressAd.setBidMode(0);
                    // The factory passed to load() is stored on the ad here; it is used nowhere
                    // else in this loader.
                    expressAd.setAdFactory(factory);
                    expressAd.setCp("guangdiantong");
                    // Request id and eCPM are copied from the view before onAdLoaded, so the
                    // control sees them on arrival.
                    expressAd.setRequestId(GdtUtils.getRequestId(adView.getExtraInfo()));
                    expressAd.setEcpm(adView.getECPM());
                    control.onAdLoaded(expressAd);
                    control.onAdReady(expressAd);
                } else {
                    control.onLoadFailed(0, "null", adSlot);
                    control.reportError(0, "null", adSlot);
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
                // The load's ad is null until onADLoaded has run, so every event is guarded.
                if (loadedAd[0] != null) {
                    loadedAd[0].onAdExpose();
                }

            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
                if (loadedAd[0] != null) {
                    loadedAd[0].onAdClick();
                }
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                if (loadedAd[0] != null) {
                    // The closed flag in the ad info is set before onAdClose runs.
                    loadedAd[0].getAdInfo().getExtra().closed = true;
                    loadedAd[0].onAdClose();
                }
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
            }
        });
        nativeExpressAD.setMaxVideoDuration(300);
        nativeExpressAD.setMinVideoDuration(1);

        VideoOption.Builder builder = new VideoOption.Builder();
        builder.setAutoPlayMuted(true);
        builder.setDetailPageMuted(true);
        builder.setNeedProgressBar(false);
        builder.setAutoPlayPolicy(0);
        nativeExpressAD.setVideoOption(builder.build());
        // A count of 0 or less falls back to 1; for example, 0 requests 1 ad and 3 requests 3.
        int adCount = adSlot.config.content.count > 0 ? adSlot.config.content.count : 1;
        nativeExpressAD.loadAD(adCount);

    }

    public GdtExpressAd expressAd;
}
