package ad.jixin.view;

import android.content.Context;

import androidx.annotation.NonNull;

import ad.loader.AdListener2;
import ad.splash.SplashAdListener;
import app.ad.core.api.base.feed.BaseFeedAdResponse;
import app.ad.core.api.source.jixin.view.banner.FeedAd;
import app.ad.core.api.source.jixin.view.feed.InterstitialAd;
import app.ad.core.api.source.jixin.view.splash.DrawAd;
import app.ad.core.api.source.jixin.view.template.TemplateAd;
import app.ad.data.SlotRequest;
import app.ad.request.AdRequestParams;
import app.ad.source.AbstractAdSource;
import app.lib.ad.core.listener.banner.BannerAdListener;
import app.lib.ad.core.listener.launch.LaunchAdListener;
import app.main.sdk.ad.bridge.BridgeSlot;
import app.main.sdk.ad.http.AdHttp;

import java.util.ArrayList;
import java.util.List;

/**
 * The Jixin ad server as an API ad source: each load posts the slot (SlotRequest) as JSON and
 * reads the answer with AdResponseAdapter into JixinAdView ads, handed on in the Jixin result
 * classes by kind (splash, native, draw, reward; places 4, 4, 6, 1 as the other API sources use).
 */
public class JixinAdSource extends AbstractAdSource<SlotRequest> {

    public JixinAdSource(String channel) {
        super(channel);
    }

    @Override
    public void loadSplash(Context context, AdRequestParams apiSlot, @NonNull LaunchAdListener listener) {
        request(context, apiSlot, 4, InterstitialAd.class, new AdHttp.HttpCallback<InterstitialAd, AdResponseAdapter>() {
            @Override
            public void onError(AdResponseAdapter dataProcess, int code, String message) {
                listener.onError(code, message);
            }

            @Override
            public void onSuccess(List<InterstitialAd> list) {
                listener.onAdLoaded(new ArrayList<>(list));
            }
        });
    }

    @Override
    public void loadNative(Context context, AdRequestParams apiSlot, @NonNull AdListener2 listener) {
        request(context, apiSlot, 4, TemplateAd.class, new AdHttp.HttpCallback<TemplateAd, AdResponseAdapter>() {
            @Override
            public void onError(AdResponseAdapter dataProcess, int code, String message) {
                listener.onLoadFail(code, message);
            }

            @Override
            public void onSuccess(List<TemplateAd> list) {
                listener.onAdLoaded(new ArrayList<>(list));
            }
        });
    }

    @Override
    public void loadDraw(Context context, AdRequestParams apiSlot, @NonNull BannerAdListener listener) {
        request(context, apiSlot, 6, FeedAd.class, new AdHttp.HttpCallback<FeedAd, AdResponseAdapter>() {
            @Override
            public void onError(AdResponseAdapter dataProcess, int code, String message) {
                listener.onError(code, message);
            }

            @Override
            public void onSuccess(List<FeedAd> list) {
                listener.onAdLoaded(new ArrayList<>(list));
            }
        });
    }

    @Override
    public void loadReward(Context context, AdRequestParams apiSlot, int timeOut, @NonNull SplashAdListener listener) {
        request(context, apiSlot, 1, DrawAd.class, new AdHttp.HttpCallback<DrawAd, AdResponseAdapter>() {
            @Override
            public void onError(AdResponseAdapter dataProcess, int code, String message) {
                listener.onAdError(code, message);
            }

            @Override
            public void onSuccess(List<DrawAd> list) {
                listener.onAdLoaded(new ArrayList<>(list));
            }
        });
    }

    private <R extends BaseFeedAdResponse> void request(Context context, AdRequestParams apiSlot, int place,
            Class<R> resultClass, AdHttp.HttpCallback<R, AdResponseAdapter> callback) {
        BridgeSlot bridgeSlot = createBridgeSlot(place, apiSlot).build();
        SlotRequest request = buildRequest(apiSlot, bridgeSlot);
        AdHttp.request(context, getApiUrl(), getHeaders(apiSlot, bridgeSlot), AdHttp.createBody(request.toJson()),
                AdResponseAdapter.class, JixinAdView.class, resultClass, request.getRequestId(), apiSlot, bridgeSlot,
                callback);
    }

    @Override
    public SlotRequest buildRequest(AdRequestParams apiSlot, BridgeSlot bridgeSlot) {
        return new SlotRequest(apiSlot, bridgeSlot);
    }

    @Override
    public String getProdUrl() {
        return "https://api.jixin.example/jixin/ads";
    }

    @Override
    public String getTestUrl() {
        return "https://api.jixin.example/jixin/ads";
    }

    @Override
    public boolean isCacheEnabled() {
        return false;
    }
}
