/*
 * Requests one feed ad from the SDK for the slot's place id and size, and reports the outcome to a
 * NativeAdBatchListener. On success the SDK advert and its ad data are wrapped in a NativeFeedAd,
 * which is tagged with the factory, slot style, source label and price. The wrapper is delivered
 * twice: alone through onAdLoaded, and as a one-item list through onAdsLoaded. Failures reach the
 * listener as reportError followed by onLoadFailed, with code 0 and the slot.
 */
package ad.feed;

import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdData;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdvert;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;
import cn.evvitra.ad.inland.core.natives.EvvitraNativeADListener;
import cn.evvitra.ad.inland.core.natives.EvvitraNativeAd;

import app.ad.core.AppContext;
import app.core.ad.base.slot.AdSlot2;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.core.base.info.nativead.NativeAdBatchListener;
import app.core.ad.base.render.factory.AdFactory;

import java.util.ArrayList;
import java.util.List;

public class FeedAdLoader {
    private static final String TAG = "RSFeed";
    /**
     * Results arrive only through the listener passed to fetchFeedsAd, which captures adSlot,
     * adFactory and adBatchListener.
     */
    public void loadFeedAd(AdSlot2 adSlot, AdFactory adFactory, NativeAdBatchListener adBatchListener) {
        EvvitraSlotConfig builder = new EvvitraSlotConfig.Builder()
                .setSlotID(adSlot.config.content.placeId)
                .setSize(adSlot.width, adSlot.height).setTolerateTime(5).setImageScale(4).build();
        EvvitraNativeAd.fetchFeedsAd(AppContext.getContext(), builder, new EvvitraNativeADListener() {
            @Override
            public void onAdLoadFailure(EvvitraAdError evvitraAdError) {
                // A null error returns without calling the batch listener, so that request gets
                // neither a loaded nor a failed callback.
                if (null == evvitraAdError){
                    return;
                }
                String msg = "onAdShowFailure: code:" + evvitraAdError.code + " msg:" + evvitraAdError.desc;
                // The message joins the SDK code and description, e.g. code 40001 and desc "no
                // fill" give "code:40001 msg:no fill"; the first argument is 0 on every path here.
                adBatchListener.reportError(0, "code:" + evvitraAdError.code + " msg:" + evvitraAdError.desc, adSlot);
                adBatchListener.onLoadFailed(0, "code:" + evvitraAdError.code + " msg:" + evvitraAdError.desc, adSlot);
            }

            @Override
            public void onAdLoadSuccess(EvvitraNativeAdvert evvitraNativeAdvert) {
                // An advert with no ad data is handled like a missing advert and falls through to
                // the empty-message failure below.
                if (null != evvitraNativeAdvert) {
                    EvvitraNativeAdData adData = evvitraNativeAdvert.getEvvitraNativeAdData();
                    if (adData != null) {
                        List<NativeAdBase> adBaseList = new ArrayList<>();
                        NativeFeedAd nativeFeedAd = new NativeFeedAd(adData, adSlot);
                        nativeFeedAd.setAdFactory(adFactory);
                        nativeFeedAd.setSlotType(adSlot.config.content.style);
                        nativeFeedAd.setCp("ruishisdk");
                        nativeFeedAd.setRequestId(""); // 请求id
                        nativeFeedAd.setTemplateType(2);
                        // The price is truncated to int, so 12.9 becomes an eCPM of 12;
                        // reportWinPrice later sends this value back to the SDK.
                        nativeFeedAd.setEcpm((int) adData.getPrice());
                        // registerClickViews, createAdView, reportWinPrice and destroy on the
                        // wrapper go through this advert, so it must be set before the ad is
                        // handed out.
                        nativeFeedAd.setNativeAdvert(evvitraNativeAdvert);
                        adBaseList.add(nativeFeedAd);
                        adBatchListener.onAdLoaded(nativeFeedAd);
                        adBatchListener.onAdsLoaded(adBaseList);
                        // Returning here keeps the failure calls below from also firing after a
                        // successful delivery.
                        return;
                    }
                }
                adBatchListener.reportError(0, "", adSlot);
                adBatchListener.onLoadFailed(0, "", adSlot);
            }
        });

    }

}
