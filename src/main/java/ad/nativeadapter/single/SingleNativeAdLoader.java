/*
 * Requests one native ad for a slot and hands it to the callback as a SingleNativeAdItem. load
 * builds AdRequestParams from the slot, gets a matching loader from the API manager and listens
 * with an ExpressAdListener: a null result or an SDK error ends in onLoadFailed, while a real ad
 * is wrapped, configured, and then passed to onAdCreated followed by onAdLoaded.
 */
package ad.nativeadapter.single;

import android.content.Context;

import com.google.gson.Gson;

import app.ad.core.AdManager;
import app.ads.api.core.model.single.ExpressAdListener;
import app.ads.api.core.model.single.NativeAd2;
import app.ad.request.AdRequestParams;
import app.ad.core.AppContext;
import app.ads.core.base.item.single.SingleAdLoadCallback;
import app.core.ad.base.render.factory.AdFactory;
import app.core.ad.base.slot.AdSlot2;
import app.ads.core.channel.api.NativeAdConverter;

public class SingleNativeAdLoader {
    public void load(Context context, AdSlot2 slot, AdFactory adFactory, SingleAdLoadCallback callback) {
        // A request count of zero or less is raised to 1, e.g. -2 becomes 1.
        int reqCount = slot.config.content.reqCount;
        if (reqCount <= 0) {
            reqCount = 1;
        }
        String extra2 = "";
        if (slot.extraParams != null) {
            extra2 = new Gson().toJson(slot.extraParams);
        }
        // Unlike the list loader, sensibility is fixed at 0.0F, no trigger mode is set, and the
        // request type is 7.
        AdRequestParams params = new AdRequestParams.AdRequestParamsBuilder()
                .setCp(slot.config.content.cp)
                .setAppId(slot.config.content.appId)
                .setPlaceId(slot.config.content.placeId)
                .setReqCount(reqCount)
                .setWidth(slot.width)
                .setHeight(slot.height)
                .setBidding(slot.config.isBidding())
                .setBidFloor(slot.config.getBidFloor())
                .setSiteId(slot.siteId)
                .setStyle(slot.config.content.style)
                .setExtras(slot.config.content.extras)
                .setAutoDownload(!slot.config.isDownloadConfirm())
                .setNight(AppContext.isNightMode())
                .setSensibility(0.0F)
                .setLocalOption(slot.localOption)
                .setSessionId(slot.sessionId)
                .setBookId(slot.bookId)
                .setRequestId(slot.requestId)
                .setChapterId(slot.chapterId)
                .setExtra2(extra2)
                .setRequestType(7)
                .setOpenBrowser(slot.openBrowser)
                .build();
        AdManager.getApiManager().getLoader(params).loadNativeAd(context, params, new ExpressAdListener() {
            @Override
            public void onAdLoaded(NativeAd2 data) {
                // A null ad counts as a failure with code 0, reported and then signalled as a
                // failed load.
                if (data == null) {
                    callback.reportError(0, "obj is null", slot);
                    callback.onLoadFailed(0, "obj is null", slot);
                    return;
                }
                // Landing type and ad type are not copied onto the extra here, only the report
                // extra and ecpm.
                SingleNativeAdItem adItem = new SingleNativeAdItem(data, slot);
                adItem.setAdFactory(adFactory);
                adItem.setPositionId(slot.positionId);
                adItem.setShowType(NativeAdConverter.getShowType(data));
                adItem.setMaterialType(NativeAdConverter.getMaterialType(data));
                adItem.setCp(data.getCp());
                adItem.setTag("");
                adItem.getExtra().reportExtra = data.getReportExtra();
                adItem.setEcpm(data.getEcpm());
                callback.onAdCreated(adItem);
                callback.onAdLoaded(adItem);
            }

            @Override
            public void onError(int code, String message) {
                // codes -100810 and -100811 skip the error report
                if (code != -100810 && code != -100811) {
                    callback.reportError(code, message, slot);
                }
                // onLoadFailed fires for every error code, including the two that skip reporting.
                callback.onLoadFailed(code, message, slot);
            }
        });
    }
}
