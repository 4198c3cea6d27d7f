/*
 * Starts one interstitial request on an Activity. It creates the SDK ad with muted video options,
 * wraps it in a GdtInterstitialAd with a fixed type, bid settings and source label, then loads in
 * full-screen or normal mode depending on showType. Success is reported only on onRenderSuccess,
 * after request id and eCPM are copied from the SDK ad. onADReceive just attaches the
 * download-confirm listener when that is enabled. onNoAD and onRenderFail both end in onLoadFailed
 * plus reportError.
 */
package app.ad.gdt.interstitial;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import app.core.ad.channel.gdt.GdtUtils;
import app.core.ad.channel.gdt.download.GdtDownloadConfirm;
import app.core.ad.base.slot.AdSlot2;
import app.core.ad.base.obj.interaction.InteractionLoadCallback;

import java.util.Map;

/**
 * Each load() replaces unifiedAd and ad. The listener reads the pair captured for its own request,
 * so an earlier request's callbacks act on that request's pair.
 */
public class GdtInterstitialLoader {
    
    public UnifiedInterstitialAD unifiedAd;
    public GdtInterstitialAd ad;


    public void load(final Context context, final AdSlot2 adSlot, final InteractionLoadCallback callback) {
        // One-element arrays hold this request's SDK ad and wrapper, so the listener, which is
        // created first, can read them after they are assigned.
        final UnifiedInterstitialAD[] unifiedRef = new UnifiedInterstitialAD[1];
        final GdtInterstitialAd[] adRef = new GdtInterstitialAd[1];
        UnifiedInterstitialADListener listener = new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                if (unifiedRef[0] == null) {
                    return;
                }
                // The download-confirm listener is set only when the content flag and the slot
                // config's support check are both true.
                if ( adSlot.config.content.downloadConfirm && adSlot.config.supportsDownloadConfirm()) {
                    unifiedRef[0].setDownloadConfirmListener(GdtDownloadConfirm.LISTENER);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                callback.onLoadFailed(adError.getErrorCode(), adError.getErrorMsg(), adSlot);
                callback.reportError(adError.getErrorCode(), adError.getErrorMsg(), adSlot);

            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
                // adRef is filled before loadAD is called, so these events refer to this request's
                // wrapper.
                adRef[0].onAdExpose();
            }

            @Override
            public void onADClicked() {
                adRef[0].onAdClick();
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                adRef[0].onAdClose();
            }

            @Override
            public void onRenderFail() {
                // A render failure is treated as a load failure with code 0.
                callback.onLoadFailed(0, "Render Fail", adSlot);
                callback.reportError(0, "Render Fail", adSlot);
            }

            @Override
            public void onRenderSuccess() {
                // Request id and eCPM are set before onAdLoaded, and onAdReady follows it.
                Map map=unifiedRef[0].getExtraInfo();
                adRef[0].setRequestId(GdtUtils.getRequestId(map));
                adRef[0].setEcpm(unifiedRef[0].getECPM());
                callback.onAdLoaded(adRef[0]);
                callback.onAdReady(adRef[0]);
            }

            @Override
            public void onVideoCached() {
            }
            
        };
        // context must be an Activity; the cast throws for any other Context.
        unifiedAd = new UnifiedInterstitialAD((Activity) context, adSlot.config.content.placeId, listener);
        unifiedRef[0] = unifiedAd;
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setAutoPlayPolicy(0)
                .setDetailPageMuted(true)
                .build();
        unifiedAd.setVideoOption(videoOption);

        ad = new GdtInterstitialAd(unifiedAd,adSlot);
        adRef[0] = ad;
        ad.setAdType(13);
        ad.setBidType(4);
        ad.setBidMode(0);
        ad.setCp("guangdiantong");
        ad.setRequestId("");
        // showType 2 loads full-screen and any other value uses loadAD, matching the branch in
        // GdtInterstitialAd.show.
        if(adSlot.config.content.showType == 2){
            unifiedAd.loadFullScreenAD();
        }
        else {
            unifiedAd.loadAD();
        }
    }
}
