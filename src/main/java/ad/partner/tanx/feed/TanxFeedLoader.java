/*
 * Requests one Tanx feed ad for a slot's place ID and wraps each returned ad that has bid info in
 * a TanXFeedObj. Each wrapper carries the factory, style, material type, cp tag and a discounted
 * eCPM. Results go to the NativeAdBatchListener: onAdLoaded for each ad, then one onAdsLoaded with
 * the whole list. An SDK error, an empty result or a timeout each call onLoadFailed and then
 * reportError.
 */
package ad.partner.tanx.feed;

import android.content.Context;

import com.alimm.tanx.core.TanxCoreSdk;
import com.alimm.tanx.core.ad.ad.feed.ITanxFeedAd;
import com.alimm.tanx.core.ad.ad.reward.model.VideoParam;
import com.alimm.tanx.core.ad.bean.CreativeItem;
import com.alimm.tanx.core.ad.loader.ITanxRequestLoader;
import com.alimm.tanx.core.request.TanxAdSlot;
import com.alimm.tanx.core.request.TanxError;
import com.evveza.ad.partner.tanx.feed.TanXFeedObj;
import com.evveza.common.YYLog;

import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.core.base.info.nativead.NativeAdBatchListener;
import app.core.ad.base.render.factory.AdFactory;
import app.core.ad.base.slot.AdSlot2;
import ad.partner.tanx.TanxAdUtil;
import app.core.debug.DebugSettings;

import java.util.ArrayList;
import java.util.List;

public class TanxFeedLoader {

    private static final String TAG = "TanXFeed";

    public void loadFeedAd(Context context, AdSlot2 slot, AdFactory adFactory, NativeAdBatchListener listener) {
        // A new request loader is created on each call from TanxCoreSdk's manager.
        ITanxRequestLoader tanxRequestLoader = TanxCoreSdk.getSDKManager().createRequestLoader(context);
        // adCount(1) asks for a single ad. The request also enables Wi-Fi caching, Wi-Fi playback
        // and autoplay, and turns off the feedback dialog.
        tanxRequestLoader.request(new TanxAdSlot.Builder()
                .adCount(1)
                .pid(slot.config.content.placeId)
                .setCacheUnderWifi(true)
                .setPlayUnderWifi(true)
                .setNotAutoPlay(false)
                .setFeedBackDialog(false)
                .setVideoParam(new VideoParam(true, false))
                .build(), new ITanxRequestLoader.ITanxRequestListener<ITanxFeedAd>() {
            @Override
            public void onError(TanxError tanxError) {
                YYLog.logD(TAG, "onError code:" + tanxError.getCode() + " message:" + tanxError.getMessage());
                // The SDK's own code and message are passed on to both failure and error
                // reporting.
                listener.onLoadFailed(tanxError.getCode(), tanxError.getMessage(), slot);
                listener.reportError(tanxError.getCode(), tanxError.getMessage(), slot);
            }

            @Override
            public void onSuccess(List<ITanxFeedAd> list) {
                YYLog.logD(TAG, "onSuccess");
                // A null or empty list counts as a failure with code 0 and message "list null".
                if (list == null || list.isEmpty()) {
                    listener.onLoadFailed(0, "list null", slot);
                    listener.reportError(0, "list null", slot);
                    return;
                }
                List<NativeAdBase> adList = new ArrayList<>();
                for (ITanxFeedAd adFeed : list) {
                    // Ads without bid info are dropped because the eCPM below reads the bid price.
                    // If every ad is dropped, onAdsLoaded still gets an empty list and no failure
                    // is reported.
                    if (adFeed.getBidInfo() == null) {
                        continue;
                    }
                    TanXFeedObj tanXFeedObj = new TanXFeedObj(adFeed, slot);
                    tanXFeedObj.setAdFactory(adFactory);
                    tanXFeedObj.setStyleType(slot.config.content.style);

                    if (DebugSettings.getInstance().getConfig().isDebug()) {
                        CreativeItem creativeItem = adFeed.getBidInfo().getCreativeItem();
                        String msg = "onADLoaded 111 title: " + creativeItem.getTitle()
                                + " desc: " + creativeItem.getDescription()
                                + " width: " + adFeed.getBidInfo().getTemplateWidth()
                                + " height: " + adFeed.getBidInfo().getTemplateHeight()
                                + " img: " + creativeItem.getImageUrl()
                                + " logo:" + creativeItem.getAdvLogo();
                    }

                    tanXFeedObj.setMaterialType(TanxAdUtil.getMaterialType(adFeed));
                    tanXFeedObj.setCp("tanxsdk");
                    tanXFeedObj.setExtraInfo("");
                    // eCPM is 85% of the Tanx bid price
                    tanXFeedObj.setEcpm((int) (adFeed.getBidInfo().getBidPrice() * 0.85));
                    YYLog.logD("tanxTag", "tanx出价" + adFeed.getBidInfo().getBidPrice() + " tanx实际价格："
                            + tanXFeedObj.getEcpm());
                    // Each ad is announced on its own before the batch call, so a listener sees
                    // onAdLoaded once per kept ad and then onAdsLoaded once.
                    listener.onAdLoaded(tanXFeedObj);
                    //加入返回列表中
                    adList.add(tanXFeedObj);
                }
                listener.onAdsLoaded(adList);
            }


            @Override
            public void onTimeOut() {
                YYLog.logD(TAG, "onTimeOut");
                // A timeout uses code -1 with message "time out".
                listener.onLoadFailed(-1, "time out", slot);
                listener.reportError(-1, "time out", slot);
            }
        });
    }
}
