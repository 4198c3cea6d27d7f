/*
 * Builds one native-ad request from a slot's configuration and turns the result into wrapped ads
 * for a batch listener. The request parameters are filled from the slot and its config. The API
 * manager then picks a loader for those parameters and runs the native load. Each usable returned
 * item becomes a NativeAdWrapper. Every failure path calls reportError and then onLoadFailed.
 */
package ad.nativeload;

import android.content.Context;

import com.google.gson.Gson;

import app.ad.core.base.info.nativead.NativeAdBase;
import app.lib.ad.channel.api.NativeAdConverter;
import app.core.ad.base.slot.AdSlot2;
import app.core.ad.base.render.factory.AdFactory;
import app.ad.core.base.info.nativead.NativeAdBatchListener;
import app.lib.ad.core.listener.base.AdListener2;
import app.ad.core.AdManager;
import app.lib.thirdparty.api.result.list.ListNativeAd;
import app.ad.request.AdRequestParams;
import app.ad.core.AppContext;
import app.ad.core.api.base.feed.BaseFeedAdResponse;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoader {

    /**
     * Parameters are built first and then handed to the loader, so anything set on the slot here
     * is already in place when the callbacks run.
     */
    public void loadNativeAd(Context context, AdSlot2 ad, AdFactory factory, NativeAdBatchListener listener) {
        int reqCount = ad.config.content.count;
        // A configured count of zero or less still requests one ad; for example, a count of 0
        // becomes a request count of 1.
        if (reqCount <= 0) reqCount = 1;

        String extraJson = "";
        // With no slot extra, the request carries an empty string as extra2 rather than a
        // serialized null.
        if (ad.extra != null) {
            extraJson = new Gson().toJson(ad.extra);
        }

        // openBrowser is copied onto the slot before the builder reads it, so the request and
        // later readers of the slot agree.
        ad.openBrowser = ad.config.content.openBrowser;
        // Auto-download is the inverse of download confirmation, and night mode is sampled once at
        // request time.
        AdRequestParams requestParams = new AdRequestParams.AdRequestParamsBuilder()
                .setCp(ad.config.content.cp)
                .setAppId(ad.config.content.appKey)
                .setPlaceId(ad.config.content.placeId)
                .setReqCount(reqCount)
                .setWidth(ad.width)
                .setHeight(ad.height)
                .setBidding(ad.config.isBidding())
                .setBidFloor(ad.config.getEcpm())
                .setSiteId(ad.siteId)
                .setStyle(String.valueOf(ad.config.content.style))
                .setExtras(ad.config.content.extras)
                .setAutoDownload(!ad.config.supportsDownloadConfirm())
                .setNight(AppContext.isNightMode())
                .setSensibility(ad.config.content.sensibility)
                .setTriggerMode(ad.config.content.triggerMode)
                .setLocalOption(ad.viewParams)
                .setSessionId(ad.sessionId)
                .setBookId(ad.bookId)
                .setChapterId(ad.chapterId)
                .setYyRequestId(ad.requestId)
                .setExtra2(extraJson)
                .setRequestType(2)
                .setOpenBrowser(ad.openBrowser)
                .build();

        AdManager.getApiManager()
                .getLoader(requestParams)
                .loadNative(context, requestParams, new AdListener2() {
                    @Override
                    public void onError(int code, String message) {
                        // these two codes are passed on as a failure but not reported as an error
                        if(code != -100810 && code != -100811){
                            listener.reportError(code, message, ad);
                        }

                        listener.onLoadFailed(code, message, ad);
                    }

                    @Override
                    public void onAdLoaded(List<BaseFeedAdResponse> listAdList) {
                        // Only the first element is checked for null; an empty result counts as a
                        // failure with code 0.
                        if (listAdList == null || listAdList.isEmpty() || listAdList.get(0) == null) {
                            listener.reportError(0, "list empty", ad);
                            listener.onLoadFailed(0, "list empty", ad);
                            return;
                        }
                        List<NativeAdBase> nativeAdList = new ArrayList<>();
                        for(ListNativeAd listAd : listAdList){
                            // Items with material type 0 are dropped; if every item is dropped,
                            // the batch ends in the 20009 failure below.
                            if (listAd.getMaterialType() == 0) {
                                continue;
                            }
                            // Each wrapper gets the listener's factory and the slot's position,
                            // and its render and material styles come from the converter.
                            NativeAdWrapper nativeAdWrapper = new NativeAdWrapper(listAd, ad);
                            nativeAdWrapper.setAdFactory(factory);
                            nativeAdWrapper.setPosition(ad.positionId);
                            nativeAdWrapper.setAdType(NativeAdConverter.toRenderStyle(listAd));
                            nativeAdWrapper.setMaterialType(NativeAdConverter.toMaterialStyle(listAd));
                            nativeAdWrapper.setCp(listAd.getCp());
                            nativeAdWrapper.setExtraInfo("");
                            nativeAdWrapper.interactionType = listAd.interactionType();

                            nativeAdWrapper.setEcpm(listAd.getEcpm());
                            nativeAdWrapper.adId = listAd.adId();
                            nativeAdWrapper.getExtra().adType = listAd.getAdType();

                            // Only items whose cp is "yytsapi" copy their API extra and book id
                            // into the wrapper's extra.
                            if("yytsapi".equals(listAd.getCp())){
                                nativeAdWrapper.getExtra().apiExtra = listAd.getApiExtra();
                                nativeAdWrapper.getExtra().apiBookId = listAd.getBookId();
                                String yytsLog = "onAdLoad yytsExtra: " + nativeAdWrapper.getExtra().apiExtra + " yytsBookId:" + nativeAdWrapper.getExtra().apiBookId;
                            }

                            // onAdCreated fires per wrapper as it is built, before the whole batch
                            // is delivered.
                            listener.onAdCreated(nativeAdWrapper);
                            nativeAdList.add(nativeAdWrapper);
                        }
                        // Success is reported only when at least one item survived the
                        // material-type filter.
                        if (nativeAdList.size() > 0) {
                            listener.onAdsLoaded(nativeAdList);
                            return;
                        }

                        // Reached when every returned item was filtered out.
                        listener.reportError(20009, "invalid_ad", ad);
                        listener.onLoadFailed(20009, "invalid ad", ad);
                    }
                });
    }
}
