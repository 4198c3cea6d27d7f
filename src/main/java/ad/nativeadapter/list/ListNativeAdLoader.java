/*
 * Requests a batch of feed ads for one slot and turns each usable result into a NativeAdWrapper
 * for the batch listener. load builds AdRequestParams from the slot and its config, asks the API
 * manager for a loader matching those params, and handles the reply in an AdListener2: errors go
 * to reportError and onLoadFailed, and successful lists are filtered, wrapped, announced one by
 * one, then delivered together.
 */
package ad.nativeadapter.list;

import android.content.Context;

import com.google.gson.Gson;

import app.ad.core.AdManager;
import app.ads.api.core.model.feed.AdListener2;
import app.ads.api.core.model.feed.ListNativeAd;
import app.ad.request.AdRequestParams;
import app.ad.core.AppContext;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.core.base.info.nativead.NativeAdBatchListener;
import app.core.ad.base.render.factory.AdFactory;
import app.core.ad.base.slot.AdSlot2;
import app.ads.core.channel.api.NativeAdConverter;
import ad.nativeload.NativeAdWrapper;

import java.util.ArrayList;
import java.util.List;

public class ListNativeAdLoader {
    public void load(Context context, AdSlot2 adSlot, AdFactory adFactory, NativeAdBatchListener listener) {

        // A request count of zero or less is raised to 1, e.g. 0 becomes 1 and 3 stays 3.
        int reqCount = adSlot.config.content.reqCount;
        if (reqCount <= 0) {
            reqCount = 1;
        }
        // Extra slot parameters travel as a JSON string, and as an empty string when there are
        // none.
        String extra2="";
        if (adSlot.extraParams!=null){
            extra2=new Gson().toJson(adSlot.extraParams);
        }

        // Every field is copied from the slot or its config, except three: auto-download is the
        // inverse of the download-confirm setting, night mode is read at request time, and the
        // request type is the fixed value 4.
        AdRequestParams adReqParams = new AdRequestParams.AdRequestParamsBuilder()
                .setCp(adSlot.config.content.cp)
                .setAppId(adSlot.config.content.appId)
                .setPlaceId(adSlot.config.content.placeId)
                .setReqCount(reqCount)
                .setWidth(adSlot.width)
                .setHeight(adSlot.height)
                .setBidding(adSlot.config.isBidding())
                .setBidFloor(adSlot.config.getBidFloor())
                .setSiteId(adSlot.siteId)
                .setStyle(adSlot.config.content.style)
                .setExtras(adSlot.config.content.extras)
                .setAutoDownload(!adSlot.config.isDownloadConfirm())
                .setNight(AppContext.isNightMode())
                .setSensibility(adSlot.config.content.sensibility)
                .setTriggerMode(adSlot.config.content.triggerMode)
                .setLocalOption(adSlot.localOption)
                .setSessionId(adSlot.sessionId)
                .setBookId(adSlot.bookId)
                .setRequestId(adSlot.requestId)
                .setChapterId(adSlot.chapterId)
                .setExtra2(extra2)
                .setRequestType(4)
                .setOpenBrowser(adSlot.openBrowser)
                .build();
        AdListener2 adListener2 = new AdListener2() {
            @Override
            public void onError(int errorCode, String message) {
                // codes -100810 and -100811 skip the error report
                if (errorCode != -100810 && errorCode != -100811) {
                    listener.reportError(errorCode, message, adSlot);
                }
                // onLoadFailed fires for every error, whether or not it was reported.
                listener.onLoadFailed(errorCode, message, adSlot);
            }

            @Override
            public void onAdLoaded(List<ListNativeAd> nativeAd) {
                // A null or empty list, or a null first element, counts as a failure with code 0.
                if (nativeAd == null || nativeAd.isEmpty() || nativeAd.get(0) == null) {
                    listener.reportError(0, "list empty", adSlot);
                    listener.onLoadFailed(0, "list empty", adSlot);
                } else {
                    List<NativeAdBase> list = new ArrayList<>();
                    for (ListNativeAd item : nativeAd) {
                        // Items with material type 0 are dropped: a reply of three ads with types
                        // 0, 1 and 2 yields two wrappers.
                        if (item.getMaterialType() == 0) {
                            continue;
                        }
                        NativeAdWrapper adItem = new NativeAdWrapper(item, adSlot);
                        adItem.setAdFactory(adFactory);
                        adItem.setPositionId(adSlot.positionId);
                        adItem.setShowType(NativeAdConverter.getShowType(item));
                        adItem.setMaterialType(NativeAdConverter.getMaterialType(item));
                        adItem.setCp(item.getCp());
                        adItem.setTag("");
                        adItem.getExtra().reportExtra = item.getReportExtra();
                        adItem.setEcpm(item.getEcpm());
                        adItem.getExtra().landingType = item.getLandingType();
                        adItem.getExtra().adType = item.getAdType();
                        // Each wrapper is announced as soon as it is configured, before the whole
                        // batch is delivered through onAdsLoaded.
                        listener.onAdCreated(adItem);
                        list.add(adItem);
                    }
                    // If filtering removed every item, the load fails with code 20009 instead of
                    // delivering an empty list.
                    if (list.size() > 0) {
                        listener.onAdsLoaded(list);
                    } else {
                        listener.reportError(20009, "invalid_ad", adSlot);
                        listener.onLoadFailed(20009, "invalid ad", adSlot);
                    }
                }
            }

        };
        // The loader is chosen from the request params, and the results come back through
        // adListener2.
        AdManager.getApiManager().getLoader(adReqParams).loadFeedAd(context, adReqParams, adListener2);
    }
}
