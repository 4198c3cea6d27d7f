/*
 * Requests ads of six kinds from one remote JSON endpoint and passes the parsed results to the
 * caller's listener. Every load method follows the same order. It stops early with error -100811
 * when DeviceUtil reports no device identifier. Otherwise it builds a BridgeSlot of a fixed slot
 * type from the caller's AdRequestParams, wraps both in a KDXFApiRequest, and posts that request's
 * JSON through AdHttp along with its request id. AdHttp is told which adapter, item and result
 * classes to parse with, and its callback forwards either the error code and message or a copy of
 * the result list. The class holds no fields of its own.
 */
package ad.loader.remote;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evveza.thirdparty.api.partener.kdxf.request.KDXFApiRequest;

import app.main.sdk.ad.bridge.BridgeSlot;
import app.lib.ad.core.listener.banner.BannerAdListener;
import app.lib.ad.core.listener.launch.LaunchAdListener;
import app.lib.ad.core.listener.splash.SplashAdListener;
import app.lib.ad.core.listener.base.AdListener2;
import app.main.sdk.ad.http.AdHttp;
import app.ad.request.AdRequestParams;
import app.ad.source.AbstractAdSource;
import app.sdk.ads.api.loader.remote.feed.FeedNativeAd;
import app.ad.core.api.source.remote.view.RemoteResponseAdapter;
import app.ad.core.api.source.jixin.view.banner.FeedAd;
import app.ad.core.api.source.jixin.view.feed.InterstitialAd;
import app.ad.core.api.source.jixin.view.splash.DrawAd;
import app.ad.core.api.source.jixin.view.template.TemplateAd;
import app.ad.util.AdResponseParser;
import app.ad.util.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


public class RemoteAdLoader extends AbstractAdSource<KDXFApiRequest> {

    /**
     * The cp string goes unchanged to the base source; this class never reads it.
     */
    public RemoteAdLoader(String cp) {
        super(cp);
    }

    /**
     * Returns the same endpoint as getTestUrl, so switching between the two URLs does not change
     * where requests go.
     */
    @Override
    public String getProdUrl() {
        return "https://mt.voiceads.cn/c/req";
    }

    @Override
    public String getTestUrl() {
        return "https://mt.voiceads.cn/c/req";
    }

    /**
     * Fixed to false; nothing in this class varies it by slot type or request.
     */
    @Override
    public boolean isCacheEnabled() {
        return false;
    }

    /**
     * Each load method calls this right after building the BridgeSlot, because the request is made
     * from both; the request's getRequestId value then goes to AdHttp next to the serialized body.
     */
    @Override
    public KDXFApiRequest buildRequest(AdRequestParams apiSlot, BridgeSlot bridgeSlot) {
        return new KDXFApiRequest(apiSlot, bridgeSlot);
    }

    /**
     * A new map is built on every call, so adding to one request's headers changes no other
     * request; the JSON content type matches the body that AdResponseParser.toJson produces.
     */
    @Override
    public Map<String, String> getHeaders(AdRequestParams apiSlot, BridgeSlot bridgeSlot) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=UTF-8");
        return headers;
    }

    /**
     * Requests slot type 2 and reports TemplateAd results to an AdListener2, the same result class
     * and listener type as loadNative and loadInterstitial.
     */
    @Override
    public void loadBanner(Context context, AdRequestParams apiSlot, @NonNull AdListener2 listener) {
        // Checked before any slot or request is built, so a missing identifier costs no network
        // call and the listener receives code -100811 at once.
        if (DeviceUtil.isDeviceIdMissing()){
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        // The builder is finished right away; the same built slot feeds the request and the header
        // lookup, and it is also passed to AdHttp.
        BridgeSlot bridgeSlot = createBridgeSlot(2, apiSlot).build();
        KDXFApiRequest request = buildRequest(apiSlot, bridgeSlot);
        // The adapter, item and result classes passed here must agree with the callback's type
        // parameters, or the results cannot be delivered as TemplateAd.
        AdHttp.request(context, getApiUrl(), getHeaders(apiSlot, bridgeSlot), AdHttp.createBody(AdResponseParser.toJson(request)),
                RemoteResponseAdapter.class, FeedNativeAd.class, TemplateAd.class, request.getRequestId(), apiSlot, bridgeSlot, new AdHttp.HttpCallback<TemplateAd, RemoteResponseAdapter>() {
                    // The adapter instance that AdHttp hands back is not used; only the code and
                    // message reach the listener.
                    @Override
                    public void onError(RemoteResponseAdapter dataProcess, int code, String errorMsg) {
                        listener.onError(code, errorMsg);
                    }

                    @Override
                    public void onSuccess(List<TemplateAd> list) {
                        // Copies into a new ArrayList, so the listener owns its own list rather
                        // than the one AdHttp passed in.
                        listener.onAdLoaded(new ArrayList<>(list));
                    }
                });
    }

    /**
     * Same flow as loadBanner except for slot type 4; results still parse into TemplateAd for an
     * AdListener2.
     */
    @Override
    public void loadNative(Context context, AdRequestParams apiSlot, @NonNull AdListener2 listener) {
        if (DeviceUtil.isDeviceIdMissing()){
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        BridgeSlot bridgeSlot = createBridgeSlot(4, apiSlot).build();
        KDXFApiRequest request = buildRequest(apiSlot, bridgeSlot);
        AdHttp.request(context, getApiUrl(), getHeaders(apiSlot, bridgeSlot), AdHttp.createBody(AdResponseParser.toJson(request)),
                RemoteResponseAdapter.class, FeedNativeAd.class, TemplateAd.class, request.getRequestId(), apiSlot, bridgeSlot, new AdHttp.HttpCallback<TemplateAd, RemoteResponseAdapter>() {
                    @Override
                    public void onError(RemoteResponseAdapter dataProcess, int code, String errorMsg) {
                        listener.onError(code, errorMsg);
                    }

                    @Override
                    public void onSuccess(List<TemplateAd> list) {
                        listener.onAdLoaded(new ArrayList<>(list));
                    }
                });
    }

    /**
     * Errors and results go to an AdListener2, as in loadBanner and loadNative.
     */
    @Override
    public void loadInterstitial(Context context, AdRequestParams apiSlot, @NonNull AdListener2 listener) {
        if (DeviceUtil.isDeviceIdMissing()){
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        // Uses slot type 1, the same as loadReward, but results parse into TemplateAd.
        BridgeSlot bridgeSlot = createBridgeSlot(1, apiSlot).build();
        KDXFApiRequest request = buildRequest(apiSlot, bridgeSlot);
        AdHttp.request(context, getApiUrl(), getHeaders(apiSlot, bridgeSlot), AdHttp.createBody(AdResponseParser.toJson(request)),
                RemoteResponseAdapter.class, FeedNativeAd.class, TemplateAd.class, request.getRequestId(), apiSlot, bridgeSlot, new AdHttp.HttpCallback<TemplateAd, RemoteResponseAdapter>() {
                    @Override
                    public void onError(RemoteResponseAdapter dataProcess, int code, String errorMsg) {
                        listener.onError(code, errorMsg);
                    }

                    @Override
                    public void onSuccess(List<TemplateAd> list) {
                        listener.onAdLoaded(new ArrayList<>(list));
                    }
                });
    }

    /**
     * Delivers to a SplashAdListener, which receives the same error code and message, or the same
     * kind of copied list, as the other listeners.
     */
    @Override
    public void loadReward(Context context, AdRequestParams apiSlot, int timeOut, @NonNull SplashAdListener listener) {
        if (DeviceUtil.isDeviceIdMissing()){
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        // Uses the same slot type as loadInterstitial, but results parse into DrawAd for a
        // SplashAdListener.
        BridgeSlot bridgeSlot = createBridgeSlot(1, apiSlot).build();
        KDXFApiRequest request = buildRequest(apiSlot, bridgeSlot);
        AdHttp.request(context, getApiUrl(), getHeaders(apiSlot, bridgeSlot), AdHttp.createBody(AdResponseParser.toJson(request)),
                RemoteResponseAdapter.class, FeedNativeAd.class, DrawAd.class, request.getRequestId(), apiSlot, bridgeSlot, new AdHttp.HttpCallback<DrawAd, RemoteResponseAdapter>() {
                    @Override
                    public void onError(RemoteResponseAdapter dataProcess, int code, String errorMsg) {
                        listener.onError(code, errorMsg);
                    }

                    @Override
                    public void onSuccess(List<DrawAd> list) {
                        listener.onAdLoaded(new ArrayList<>(list));
                    }
                });
    }

    /**
     * The listener here is a LaunchAdListener; like the others, it gets either the error code and
     * message or a copied result list.
     */
    @Override
    public void loadSplash(Context context, AdRequestParams apiSlot, @NonNull LaunchAdListener listener) {
        if (DeviceUtil.isDeviceIdMissing()){
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        // Uses the same slot type as loadNative, but results parse into InterstitialAd for a
        // FeedAdListener.
        BridgeSlot bridgeSlot = createBridgeSlot(4, apiSlot).build();
        KDXFApiRequest request = buildRequest(apiSlot, bridgeSlot);
        AdHttp.request(context, getApiUrl(), getHeaders(apiSlot, bridgeSlot), AdHttp.createBody(AdResponseParser.toJson(request)),
                RemoteResponseAdapter.class, FeedNativeAd.class, InterstitialAd.class, request.getRequestId(), apiSlot, bridgeSlot, new AdHttp.HttpCallback<InterstitialAd, RemoteResponseAdapter>() {
                    @Override
                    public void onError(RemoteResponseAdapter dataProcess, int code, String errorMsg) {
                        listener.onError(code, errorMsg);
                    }

                    @Override
                    public void onSuccess(List<InterstitialAd> list) {
                        listener.onAdLoaded(new ArrayList<>(list));
                    }
                });
    }

    /**
     * Uses slot type 6, which no other method here sends, and reports to a BannerAdListener.
     */
    @Override
    public void loadDraw(Context context, AdRequestParams apiSlot, @NonNull BannerAdListener listener) {
        if (DeviceUtil.isDeviceIdMissing()){
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        BridgeSlot bridgeSlot = createBridgeSlot(6, apiSlot).build();
        KDXFApiRequest request = buildRequest(apiSlot, bridgeSlot);
        // This is the only method whose results parse into FeedAd.
        AdHttp.request(context, getApiUrl(), getHeaders(apiSlot, bridgeSlot), AdHttp.createBody(AdResponseParser.toJson(request)),
                RemoteResponseAdapter.class, FeedNativeAd.class, FeedAd.class, request.getRequestId(), apiSlot, bridgeSlot, new AdHttp.HttpCallback<FeedAd, RemoteResponseAdapter>() {
                    @Override
                    public void onError(RemoteResponseAdapter dataProcess, int code, String errorMsg) {
                        listener.onError(code, errorMsg);
                    }

                    @Override
                    public void onSuccess(List<FeedAd> list) {
                        // BannerAdListener is the only listener here that is called through
                        // onLoadSuccess rather than onAdLoaded.
                        listener.onLoadSuccess(new ArrayList<>(list));
                    }
                });
    }

}
