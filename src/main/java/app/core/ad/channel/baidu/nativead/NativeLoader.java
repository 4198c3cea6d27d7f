package app.core.ad.channel.baidu.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;

import java.util.ArrayList;
import java.util.List;

import ad.baidu.BaiduAdFactory;
import ad.baidu.BaiduAdUtils;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.core.base.info.nativead.NativeAdBatchListener;
import app.core.ad.base.render.factory.AdFactory;
import app.core.ad.base.slot.AdSlot2;
import app.core.ad.channel.baidu.view.template.BaiduNativeAd;

/**
 * Loads Baidu native ads for a slot: each response becomes a BaiduNativeAd, handed to the listener
 * one by one and then as one batch. No answer within the timeout counts as a failure; a later
 * answer is dropped.
 */
public class NativeLoader {
    /** Builds the views of the loaded ads. */
    private final AdFactory factory = new BaiduAdFactory();

    public void load(Context context, AdSlot2 slot, long timeout, NativeAdBatchListener listener) {
        load(context, slot, 1, timeout, listener);
    }

    protected void load(Context context, AdSlot2 slot, int count, long timeout, NativeAdBatchListener listener) {
        boolean[] answered = new boolean[1];
        if (timeout > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (!answered[0]) {
                    answered[0] = true;
                    listener.onLoadFailed(0, "timeout", slot);
                    listener.reportError(0, "timeout", slot);
                }
            }, timeout);
        }
        BaiduNativeManager manager = new BaiduNativeManager(context, slot.config.content.placeId);
        manager.setRequestCount(count);
        RequestParameters parameters = BaiduAdUtils.buildRequestParameters(new RequestParameters.Builder(), slot.siteId, true);
        manager.loadFeedAd(parameters, new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> responses) {
                if (answered[0]) {
                    return;
                }
                answered[0] = true;
                if (responses == null || responses.isEmpty()) {
                    listener.onLoadFailed(0, "null", slot);
                    listener.reportError(0, "null", slot);
                    return;
                }
                List<NativeAdBase> ads = new ArrayList<>();
                for (NativeResponse response : responses) {
                    BaiduNativeAd ad = new BaiduNativeAd(response, slot);
                    ad.setAdFactory(factory);
                    ad.setCp("baidu");
                    ad.setExtraInfo("");
                    ad.setEcpm(BaiduAdUtils.parseEcpm(response.getECPMLevel()));
                    listener.onAdLoaded(ad);
                    ads.add(ad);
                }
                listener.onAdsLoaded(ads);
            }

            @Override
            public void onNativeFail(int code, String message) {
                if (answered[0]) {
                    return;
                }
                answered[0] = true;
                listener.onLoadFailed(code, message, slot);
                listener.reportError(code, message, slot);
            }
        });
    }
}
