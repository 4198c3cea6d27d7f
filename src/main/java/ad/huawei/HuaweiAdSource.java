package ad.huawei;

import android.content.Context;

import androidx.annotation.NonNull;

import ad.loader.AdListener2;
import app.ad.core.api.base.feed.BaseFeedAdResponse;
import app.ad.core.api.base.splash.BaseSplashAdResponse;
import app.ad.core.api.base.template.BaseTemplateAdResponse;
import app.ad.data.SlotRequest;
import app.ad.request.AdRequestParams;
import app.ad.source.AbstractAdSource;
import app.lib.ad.core.listener.launch.LaunchAdListener;
import app.main.sdk.ad.bridge.BridgeSlot;
import app.main.sdk.ad.http.AdHttp;

import java.util.ArrayList;
import java.util.List;

/**
 * The Huawei ad server (PPS) as an API ad source: each load posts the slot (SlotRequest) as JSON and
 * reads the answer with AdResponseAdapter into HuaweiApi ads, handed on in the API result
 * classes by kind (splash and native, place 4 as the other API sources use).
 */
public class HuaweiAdSource extends AbstractAdSource<SlotRequest> {

    public HuaweiAdSource(String channel) {
        super(channel);
    }

    @Override
    public void loadSplash(Context context, AdRequestParams apiSlot, @NonNull LaunchAdListener listener) {
        request(context, apiSlot, 4, BaseSplashAdResponse.class, new AdHttp.HttpCallback<BaseSplashAdResponse, AdResponseAdapter>() {
            @Override
            public void onError(AdResponseAdapter dataProcess, int code, String message) {
                listener.onError(code, message);
            }

            @Override
            public void onSuccess(List<BaseSplashAdResponse> list) {
                listener.onAdLoaded(new ArrayList<>(list));
            }
        });
    }

    @Override
    public void loadNative(Context context, AdRequestParams apiSlot, @NonNull AdListener2 listener) {
        request(context, apiSlot, 4, BaseTemplateAdResponse.class, new AdHttp.HttpCallback<BaseTemplateAdResponse, AdResponseAdapter>() {
            @Override
            public void onError(AdResponseAdapter dataProcess, int code, String message) {
                listener.onLoadFail(code, message);
            }

            @Override
            public void onSuccess(List<BaseTemplateAdResponse> list) {
                listener.onAdLoaded(new ArrayList<>(list));
            }
        });
    }

    private <R extends BaseFeedAdResponse> void request(Context context, AdRequestParams apiSlot, int place,
            Class<R> resultClass, AdHttp.HttpCallback<R, AdResponseAdapter> callback) {
        BridgeSlot bridgeSlot = createBridgeSlot(place, apiSlot).build();
        SlotRequest request = buildRequest(apiSlot, bridgeSlot);
        AdHttp.request(context, getApiUrl(), getHeaders(apiSlot, bridgeSlot), AdHttp.createBody(request.toJson()),
                AdResponseAdapter.class, HuaweiApi.class, resultClass, request.getRequestId(), apiSlot, bridgeSlot,
                callback);
    }

    @Override
    public SlotRequest buildRequest(AdRequestParams apiSlot, BridgeSlot bridgeSlot) {
        return new SlotRequest(apiSlot, bridgeSlot);
    }

    @Override
    public String getProdUrl() {
        return "https://api.huawei.example/huawei/ads";
    }

    @Override
    public String getTestUrl() {
        return "https://api.huawei.example/huawei/ads";
    }

    @Override
    public boolean isCacheEnabled() {
        return false;
    }
}
