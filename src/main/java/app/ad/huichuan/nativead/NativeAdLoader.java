/*
 * Requests one native ad from the SDK for a slot's place id and turns the result into a
 * NativeAdWrapper for the app's ad pipeline. loadAd hands the SDK a listener. On success the
 * listener fills the wrapper with material type, interaction type, ad id and price, asks the SDK
 * for download details, and reports the wrapper to the batch listener. A null ad or an SDK error
 * is reported as a failure. Click and show events go to the wrapper built by the same call.
 */
package app.ad.huichuan.nativead;

import android.app.Activity;
import android.content.Context;

import com.noah.api.AdError;
import com.noah.api.DownloadApkInfo;
import com.noah.api.NativeAd;
import com.noah.api.RequestInfo;
import com.evveza.ad.base.response.app.YYAdAppInfo;
import com.evveza.ad.partner.huichuan.HCUtils;

import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.core.base.info.nativead.NativeAdBatchListener;
import app.core.ad.base.render.factory.AdFactory;
import app.core.ad.base.slot.AdSlot2;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoader {

    /**
     * Scale applied to the SDK price to get the ecpm used for bidding.
     */
    public final float biddingRatio = 0.84f;
    /**
     * Holds the wrapper from this loader's most recent successful load; the callbacks of each load
     * use loadedAd instead.
     */
    public NativeAdWrapper currentAd;

    public NativeAdLoader() {
    }

    public void loadAd(Context context, AdSlot2 adSlot, AdFactory factory, NativeAdBatchListener nativeAdListener) {
        RequestInfo requestInfo = new RequestInfo();
        final NativeAdWrapper[] loadedAd = new NativeAdWrapper[1];

        // The context is cast to Activity, so callers must pass an Activity or the cast throws
        // ClassCastException before any request is made.
        NativeAd.getAd((Activity) context, adSlot.config.content.placeId, requestInfo, new NativeAd.AdListener() {
            @Override
            public void onAdLoaded(List<NativeAd> list) {

            }

            @Override
            public void onAdLoaded(NativeAd nativeAd) {
                // A null ad counts as a failure with code 0, reported both as a load failure and
                // as an error.
                if (nativeAd == null ) {
                    nativeAdListener.onLoadFailed(0, "list empty", adSlot);
                    nativeAdListener.reportError(0, "list empty", adSlot);
                    return;
                } else {
                    // The ad-level callbacks below route to the wrapper of this load, so a later
                    // load does not redirect them to the new ad.
                    currentAd = new NativeAdWrapper(nativeAd, adSlot);
                    loadedAd[0] = currentAd;
                    currentAd.setAdFactory(factory);
                    currentAd.setExtraInfo(adSlot.config.content.cp);
                    currentAd.setMaterialType(HCUtils.getMaterialType(nativeAd));
                    currentAd.setInteractionType(HCUtils.getInteractionType(nativeAd));
                    currentAd.setCp("hcsdk");
                    currentAd.setAdId(HCUtils.getAdId(nativeAd));
                    // The raw SDK price stays in the extra data, and the bid ecpm is that price
                    // times biddingRatio truncated to int, e.g. a price of 1234 bids (int)(1234 *
                    // 0.84) = 1036.
                    currentAd.getExtra().ecpm = HCUtils.getPrice(nativeAd);
                    currentAd.setEcpm((int) (currentAd.getExtra().ecpm * biddingRatio));
                    // The callback is bound to this load's wrapper through loadedAd, not to the
                    // currentAd field.
                    nativeAd.fetchDownloadApkInfo(downloadApkInfo -> applyDownloadInfo(loadedAd[0], downloadApkInfo));
                    // The listener hears of the same wrapper twice: once as a single ad and once
                    // as a one-element list.
                    nativeAdListener.onAdLoaded(currentAd);
                    List<NativeAdBase> ads = new ArrayList<>();
                    ads.add(currentAd);
                    nativeAdListener.onAdsLoaded(ads);
                }

            }

            private void applyDownloadInfo(NativeAdWrapper ad, DownloadApkInfo downloadApkInfo) {
                // Without download details no appInfo is built, so the wrapper's getAppInfo keeps
                // returning null.
                if (downloadApkInfo == null) {
                    return;
                }
                // App name, author and version from the SDK's download details are stored with the
                // ad's identifier, then the permission, privacy and description links and the file
                // size are added.
                ad.appInfo = new YYAdAppInfo(ad.getAdIdentifier(),
                        downloadApkInfo.appName,
                        downloadApkInfo.authorName,
                        downloadApkInfo.versionName ,
                        "");
                ad.appInfo.setPermissionsUrl(downloadApkInfo.permissionUrl);
                ad.appInfo.setPrivacyAgreement(downloadApkInfo.privacyAgreementUrl);
                ad.appInfo.setIntroduce(downloadApkInfo.functionDescUrl);
                ad.appInfo.setApkSizeBytes(downloadApkInfo.fileSize);
            }

            @Override
            public void onAdClicked(NativeAd nativeAd) {
                // Events that arrive before this load has produced a wrapper are ignored.
                if (loadedAd[0] != null) {
                    loadedAd[0].onAdClick();
                }
            }

            @Override
            public void onAdShown(NativeAd nativeAd) {
                if (loadedAd[0] != null) {
                    loadedAd[0].onAdExpose();
                }
            }

            @Override
            public void onAdClosed(NativeAd nativeAd) {

            }

            @Override
            public void onAdError(AdError adError) {
                // SDK errors pass their own code and message to both the failure and the error
                // callbacks.
                nativeAdListener.onLoadFailed(adError.getErrorCode(), adError.getErrorMessage(), adSlot);
                nativeAdListener.reportError(adError.getErrorCode(), adError.getErrorMessage(), adSlot);
            }

            @Override
            public void onDownloadStatusChanged(NativeAd nativeAd, int status) {

            }

            @Override
            public void onAdEvent(NativeAd nativeAd, int event, Object data) {

            }
        });
    }


}
