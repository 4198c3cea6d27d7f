/*
 * Requests ads for this channel by posting a gzipped JSON body and hands the parsed ads to the
 * caller's listener. Each load method follows the same order: refuse when the device id is
 * missing, build a bridge slot with a format-specific place number, and build the request from
 * that slot. It then serialises, gzips and wraps the request and passes it to AdHttp.request along
 * with the class to parse ads into. The gzip header from getHeaders has to travel with the gzipped
 * body. Both server addresses are the same, so the debug switch changes nothing here.
 */
package app.ad.source.bx;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evveza.thirdparty.api.partener.bx.reqeuest.BXApiRequest;
import app.dsp.nativead.DspNativeAd;

import app.main.sdk.ad.bridge.BridgeSlot;
import app.lib.ad.core.listener.base.AdListener2;
import app.lib.ad.core.listener.banner.BannerAdListener;
import app.lib.ad.core.listener.launch.LaunchAdListener;
import app.lib.ad.core.listener.splash.SplashAdListener;
import app.main.sdk.ad.http.AdHttp;
import app.ad.request.AdRequestParams;
import app.ad.source.AbstractAdSource;
import app.ad.source.bx.model.BXResponse;
import app.ad.source.bx.model.banner.BXBannerAd;
import app.ad.source.bx.model.feed.BXFeedAd;
import app.ad.source.bx.model.reward.BXRewardAd;
import app.ad.source.bx.model.splash.BXSplashAd;
import app.ad.util.AdResponseParser;
import app.ad.util.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;


public class BXAdSource extends AbstractAdSource<BXApiRequest> {
    public BXAdSource(String channel) {
        super(channel);
    }

    @Override
    public void loadSplash(Context context, AdRequestParams apiSlot, @NonNull LaunchAdListener listener) {
        // Without a device id the listener gets -100811 at once, and no slot, request or network
        // call is made.
        if (DeviceUtil.isDeviceIdMissing()) {
            listener.onError(-100811,
                    "lack device identification can not request ad");
            return;
        }


        // Place 4 is shared with loadNative; the slot is built before buildRequest because the
        // request is made from it.
        BridgeSlot bridgeSlot = createBridgeSlot(4, apiSlot).build();
        BXApiRequest request = buildRequest(apiSlot, bridgeSlot);
        // Serialised, gzipped and wrapped in this order; the gzip Content-Encoding from getHeaders
        // matches the compressed body.
        String requestString = AdResponseParser.toJson(request);
        byte[] needSend = AdHttp.gzip(requestString);
        RequestBody body = AdHttp.toRequestBody(needSend);

        // The reply is parsed as BXResponse and the ads as BXSplashAd; the request id comes from
        // the same object that was serialised, and the params and slot are passed along with it.
        AdHttp.request(context, getApiUrl(), getHeaders(apiSlot, bridgeSlot), body, BXResponse.class, DspNativeAd.class,
                BXSplashAd.class, request.getRequestId(), apiSlot, bridgeSlot, new AdHttp.HttpCallback<BXSplashAd, BXResponse>() {
                    @Override
                    public void onError(BXResponse dataProcess, int code, String message) {
                        // The parsed BXResponse is dropped, so only the code and message reach the
                        // listener.
                        listener.onError(code, message);
                    }

                    @Override
                    public void onSuccess(List<BXSplashAd> ads) {
                        // The list is copied into a new ArrayList before the listener receives it.
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }
                });
    }

    @Override
    public void loadBanner(Context context, AdRequestParams apiSlot, @NonNull AdListener2 listener) {
        // This is the same device-id guard as in every load method here, with the same -100811
        // code.
        if (DeviceUtil.isDeviceIdMissing()) {
            listener.onError(-100811,
                    "lack device identification can not request ad");
            return;
        }


        // Place 1 is the same as in loadReward; the ads are parsed as BXFeedAd, not BXBannerAd.
        BridgeSlot bridgeSlot = createBridgeSlot(1, apiSlot).build();
        BXApiRequest request = buildRequest(apiSlot, bridgeSlot);
        String requestString = AdResponseParser.toJson(request);
        byte[] needSend = AdHttp.gzip(requestString);
        RequestBody body = AdHttp.toRequestBody(needSend);

        // This is the same HTTP path as loadSplash; only the place and the parse class differ.
        AdHttp.request(context, getApiUrl(), getHeaders(apiSlot, bridgeSlot), body, BXResponse.class, DspNativeAd.class,
                BXFeedAd.class, request.getRequestId(), apiSlot, bridgeSlot, new AdHttp.HttpCallback<BXFeedAd, BXResponse>() {
                    @Override
                    public void onError(BXResponse dataProcess, int code, String message) {
                        listener.onError(code, message);
                    }

                    @Override
                    public void onSuccess(List<BXFeedAd> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }
                });
    }

    @Override
    public void loadInterstitial(Context context, AdRequestParams apiSlot, @NonNull AdListener2 listener) {
        if (DeviceUtil.isDeviceIdMissing()) {
            listener.onError(-100811,
                    "lack device identification can not request ad");
            return;
        }


        // Place 2 appears only here, and the reply is parsed as BXFeedAd, the class banner and
        // native also use.
        BridgeSlot bridgeSlot = createBridgeSlot(2, apiSlot).build();
        BXApiRequest request = buildRequest(apiSlot, bridgeSlot);
        String requestString = AdResponseParser.toJson(request);
        byte[] needSend = AdHttp.gzip(requestString);
        RequestBody body = AdHttp.toRequestBody(needSend);

        AdHttp.request(context, getApiUrl(), getHeaders(apiSlot, bridgeSlot), body, BXResponse.class, DspNativeAd.class,
                BXFeedAd.class, request.getRequestId(), apiSlot, bridgeSlot,
                new AdHttp.HttpCallback<BXFeedAd, BXResponse>() {
                    @Override
                    public void onError(BXResponse dataProcess, int code, String message) {
                        // As in the other methods, the response object is discarded and only the
                        // code and message are forwarded.
                        listener.onError(code, message);
                    }

                    @Override
                    public void onSuccess(List<BXFeedAd> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }
                });
    }

    @Override
    public void loadReward(Context context, AdRequestParams apiSlot, int timeOut, @NonNull SplashAdListener listener) {
        if (DeviceUtil.isDeviceIdMissing()) {
            listener.onError(-100811,
                    "lack device identification can not request ad");
            return;
        }


        // Place 1 is shared with loadBanner, but these ads are parsed as BXRewardAd.
        BridgeSlot bridgeSlot = createBridgeSlot(1, apiSlot).build();
        BXApiRequest request = buildRequest(apiSlot, bridgeSlot);
        String requestString = AdResponseParser.toJson(request);
        byte[] needSend = AdHttp.gzip(requestString);
        RequestBody body = AdHttp.toRequestBody(needSend);

        AdHttp.request(context, getApiUrl(), getHeaders(apiSlot, bridgeSlot), body, BXResponse.class, DspNativeAd.class,
                BXRewardAd.class, request.getRequestId(), apiSlot, bridgeSlot, new AdHttp.HttpCallback<BXRewardAd, BXResponse>() {
                    @Override
                    public void onError(BXResponse dataProcess, int code, String message) {
                        listener.onError(code, message);
                    }

                    @Override
                    public void onSuccess(List<BXRewardAd> ads) {
                        // The copied list goes to SplashAdListener.onAdLoaded, which is the same
                        // call path the other loaders use.
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }
                });
    }

    @Override
    public void loadNative(Context context, AdRequestParams apiSlot, @NonNull AdListener2 listener) {
        if (DeviceUtil.isDeviceIdMissing()) {
            listener.onError(-100811,
                    "lack device identification can not request ad");
            return;
        }


        // Place 4 is shared with loadSplash, but the ads are parsed as BXFeedAd.
        BridgeSlot bridgeSlot = createBridgeSlot(4, apiSlot).build();
        BXApiRequest request = buildRequest(apiSlot, bridgeSlot);
        String requestString = AdResponseParser.toJson(request);
        byte[] needSend = AdHttp.gzip(requestString);
        RequestBody body = AdHttp.toRequestBody(needSend);

        AdHttp.request(context, getApiUrl(), getHeaders(apiSlot, bridgeSlot), body, BXResponse.class, DspNativeAd.class,
                BXFeedAd.class, request.getRequestId(), apiSlot, bridgeSlot, new AdHttp.HttpCallback<BXFeedAd, BXResponse>() {
                    @Override
                    public void onError(BXResponse dataProcess, int code, String message) {
                        listener.onError(code, message);
                    }

                    @Override
                    public void onSuccess(List<BXFeedAd> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }
                });
    }

    @Override
    public void loadDraw(Context context, AdRequestParams apiSlot, @NonNull BannerAdListener listener) {
        if (DeviceUtil.isDeviceIdMissing()) {
            listener.onError(-100811,
                    "lack device identification can not request ad");
            return;
        }


        // Place 6 appears only here, and BXBannerAd is the parse target for this method alone.
        BridgeSlot bridgeSlot = createBridgeSlot(6, apiSlot).build();
        BXApiRequest request = buildRequest(apiSlot, bridgeSlot);
        String requestString = AdResponseParser.toJson(request);
        byte[] needSend = AdHttp.gzip(requestString);
        RequestBody body = AdHttp.toRequestBody(needSend);

        AdHttp.request(context, getApiUrl(), getHeaders(apiSlot, bridgeSlot), body, BXResponse.class, DspNativeAd.class,
                BXBannerAd.class, request.getRequestId(), apiSlot, bridgeSlot, new AdHttp.HttpCallback<BXBannerAd, BXResponse>() {
                    @Override
                    public void onError(BXResponse dataProcess, int code, String message) {
                        listener.onError(code, message);
                    }

                    @Override
                    public void onSuccess(List<BXBannerAd> ads) {
                        // BannerAdListener is told through onLoadSuccess, while every other method
                        // here calls onAdLoaded.
                        listener.onLoadSuccess(new ArrayList<>(ads));
                    }
                });
    }

    @Override
    public Map<String, String> getHeaders(AdRequestParams apiSlot, BridgeSlot bridgeSlot) {
        Map<String, String> map = new HashMap<>();
        map.put("Content-Encoding", "gzip");
        return map;
    }

    @Override
    public BXApiRequest buildRequest(AdRequestParams apiSlot, BridgeSlot bridgeSlot) {
        // Each call makes a new request object from the params and the already built slot.
        return new BXApiRequest(apiSlot, bridgeSlot);
    }

    @Override
    public String getProdUrl() {
        // This returns the same address as getTestUrl, so debug and release builds post to the
        // same place.
        return "http://ds.adpartner.example/app";
    }

    @Override
    public String getTestUrl() {
        return "http://ds.adpartner.example/app";
    }

    @Override
    public boolean isCacheEnabled() {
        // Caching is off, so isWithinTimeLimit returns false for this source whatever has been
        // saved.
        return false;
    }
}
