/*
 * Fetches ads of six formats from one HTTP ad endpoint and hands the results to a listener for
 * each format. Every load method takes the same path. It builds a BridgeSlot with a format number
 * from the caller's AdRequestParams, wraps both in an AdRequestBody via buildRequest, serializes
 * that to JSON, and posts it through AdHttp.request to the API URL with the slot's token appended.
 * AdHttp is told to parse the reply as BXResponse and to map items into an adapter class chosen
 * for each format. The anonymous callback then forwards either the error code and message or the
 * adapter list to the listener. No state is kept between calls beyond the cp string given to the
 * base constructor.
 */
package app.ad.xwuad;

import android.content.Context;

import androidx.annotation.NonNull;

import app.main.sdk.ad.bridge.BridgeSlot;
import app.lib.ad.core.listener.banner.BannerAdListener;
import app.lib.ad.core.listener.base.AdListener2;
import app.lib.ad.core.listener.launch.LaunchAdListener;
import app.lib.ad.core.listener.splash.SplashAdListener;
import app.main.sdk.ad.http.AdHttp;
import app.ad.util.AdResponseParser;
import app.ad.request.AdRequestParams;
import app.ad.source.AbstractAdSource;
import app.ad.xwuad.request.AdRequestBody;
import app.ad.source.bx.model.BXResponse;
import app.dsp.nativead.DspNativeAd;
import app.ad.vendor.four.VendorFourAdapter;
import app.ad.vendor.one.VendorOneAdapter;
import app.ad.vendor.three.VendorThreeAdapter;
import app.ad.vendor.two.VendorTwoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Typed on AdRequestBody, so buildRequest returns the exact body that every load method
 * serializes.
 */
public class XwAdLoader extends AbstractAdSource<AdRequestBody> {

    /**
     * Passes cp straight to the base source; nothing else is stored here.
     */
    public XwAdLoader(String cp) {
        super(cp);
    }

    @Override
    public String getProdUrl() {
        // The URL ends in token=, so each load method appends the slot's token extra as the query
        // value; a token abc yields a URL ending in token=abc.
        return "https://api.xwuad.com/get/ads/v2/request.do?token=";
    }

    @Override
    public  String getTestUrl(){
        // Returns the same string as getProdUrl, so test and production point at one endpoint.
        return "https://api.xwuad.com/get/ads/v2/request.do?token=";
    }

    @Override
    public boolean isCacheEnabled() {
        return false;
    }

    @Override
    public void loadSplash(Context activity, AdRequestParams adSlot, @NonNull LaunchAdListener splashListener) {
        // Splash uses slot type 4, the same number loadNative passes. The built slot goes both
        // into the body and into AdHttp.request.
        BridgeSlot bridgeSlot = createBridgeSlot(4, adSlot).build();
        final AdRequestBody request = buildRequest(adSlot, bridgeSlot);
        // The token is read from the slot's extras on every call. The body's own requestId is
        // passed alongside, so the id sent in the JSON matches the one given to AdHttp. BXResponse
        // is the parse target and VendorTwoAdapter the wrapper for each ad.
        AdHttp.request(activity, getApiUrl() + adSlot.getExtra("token"),
                getHeaders(adSlot, bridgeSlot),
                AdHttp.createBody(AdResponseParser.toJson(request)),
                BXResponse.class, DspNativeAd.class, VendorTwoAdapter.class, request.getRequestId(), adSlot, bridgeSlot,
                new AdHttp.HttpCallback<VendorTwoAdapter, BXResponse>() {
                    @Override
                    public void onError(BXResponse dataProcess, int errid, String msg) {
                        // The parsed response object is dropped; only the error code and message
                        // reach the listener.
                        splashListener.onError(errid, msg);
                    }

                    @Override
                    public void onSuccess(List<VendorTwoAdapter> data) {
                        // Copies the adapters into a new list whose element type the diamond
                        // infers from onAdLoaded's parameter, so the listener gets its own list
                        // rather than AdHttp's.
                        splashListener.onAdLoaded(new ArrayList<>(data));
                    }
                });
    }

    @Override
    public void loadBanner(Context activity, AdRequestParams adSlot, @NonNull AdListener2 adListener) {
        // Banner uses slot type 1 and VendorOneAdapter.
        BridgeSlot bridgeSlot = createBridgeSlot(1, adSlot).build();
        final AdRequestBody request = buildRequest(adSlot, bridgeSlot);
        AdHttp.request(activity, getApiUrl() + adSlot.getExtra("token"),
                getHeaders(adSlot, bridgeSlot),
                AdHttp.createBody(AdResponseParser.toJson(request)),
                BXResponse.class, DspNativeAd.class, VendorOneAdapter.class, request.getRequestId(), adSlot, bridgeSlot,
                new AdHttp.HttpCallback<VendorOneAdapter, BXResponse>() {
                    @Override
                    public void onError(BXResponse dataProcess, int errid, String msg) {
                        adListener.onError(errid, msg);
                    }

                    @Override
                    public void onSuccess(List<VendorOneAdapter> data) {
                        adListener.onAdLoaded(new ArrayList<>(data));
                    }
                });
    }

    @Override
    public void loadInterstitial(Context activity, AdRequestParams adSlot, @NonNull AdListener2 adListener) {
        // Interstitial is the only format with slot type 2; otherwise the call matches loadBanner,
        // including VendorOneAdapter.
        BridgeSlot bridgeSlot = createBridgeSlot(2, adSlot).build();
        final AdRequestBody request = buildRequest(adSlot, bridgeSlot);
        AdHttp.request(activity, getApiUrl() + adSlot.getExtra("token"),
                getHeaders(adSlot, bridgeSlot),
                AdHttp.createBody(AdResponseParser.toJson(request)),
                BXResponse.class, DspNativeAd.class, VendorOneAdapter.class, request.getRequestId(), adSlot, bridgeSlot,
                new AdHttp.HttpCallback<VendorOneAdapter, BXResponse>() {
                    @Override
                    public void onError(BXResponse dataProcess, int errid, String msg) {
                        adListener.onError(errid, msg);
                    }

                    @Override
                    public void onSuccess(List<VendorOneAdapter> data) {
                        adListener.onAdLoaded(new ArrayList<>(data));
                    }
                });
    }

    @Override
    public void loadReward(Context activity, AdRequestParams adSlot, int timeout, @NonNull SplashAdListener adListener) {
        // Reward uses the same slot type 1 as banner but maps ads to VendorFourAdapter and reports
        // to a SplashAdListener.
        BridgeSlot bridgeSlot = createBridgeSlot(1, adSlot).build();
        final AdRequestBody request = buildRequest(adSlot, bridgeSlot);
        AdHttp.request(activity, getApiUrl() + adSlot.getExtra("token"),
                getHeaders(adSlot, bridgeSlot),
                AdHttp.createBody(AdResponseParser.toJson(request)),
                BXResponse.class, DspNativeAd.class, VendorFourAdapter.class, request.getRequestId(), adSlot, bridgeSlot,
                new AdHttp.HttpCallback<VendorFourAdapter, BXResponse>() {
                    @Override
                    public void onError(BXResponse dataProcess, int errid, String msg) {
                        adListener.onError(errid, msg);
                    }

                    @Override
                    public void onSuccess(List<VendorFourAdapter> data) {
                        adListener.onAdLoaded(new ArrayList<>(data));
                    }
                });

    }

    @Override
    public void loadNative(Context activity, AdRequestParams adSlot, @NonNull AdListener2 adListener) {
        // Native shares slot type 4 with splash, so the two differ only in adapter class
        // (VendorOneAdapter here) and listener type.
        BridgeSlot bridgeSlot = createBridgeSlot(4, adSlot).build();
        final AdRequestBody request = buildRequest(adSlot, bridgeSlot);
        AdHttp.request(activity, getApiUrl() + adSlot.getExtra("token"),
                getHeaders(adSlot, bridgeSlot),
                AdHttp.createBody(AdResponseParser.toJson(request)),
                BXResponse.class, DspNativeAd.class, VendorOneAdapter.class, request.getRequestId(), adSlot, bridgeSlot,
                new AdHttp.HttpCallback<VendorOneAdapter, BXResponse>() {
                    @Override
                    public void onError(BXResponse dataProcess, int errid, String msg) {
                        adListener.onError(errid, msg);
                    }

                    @Override
                    public void onSuccess(List<VendorOneAdapter> data) {
                        adListener.onAdLoaded(new ArrayList<>(data));
                    }
                });
    }

    @Override
    public void loadDraw(Context activity, AdRequestParams adSlot, @NonNull BannerAdListener bannerListener) {
        // Draw is the only format with slot type 6 and VendorThreeAdapter; success goes to
        // onLoadSuccess rather than onAdLoaded.
        BridgeSlot bridgeSlot = createBridgeSlot(6, adSlot).build();
        final AdRequestBody request = buildRequest(adSlot, bridgeSlot);
        AdHttp.request(activity, getApiUrl() + adSlot.getExtra("token"),
                getHeaders(adSlot, bridgeSlot),
                AdHttp.createBody(AdResponseParser.toJson(request)),
                BXResponse.class, DspNativeAd.class, VendorThreeAdapter.class, request.getRequestId(), adSlot, bridgeSlot,
                new AdHttp.HttpCallback<VendorThreeAdapter, BXResponse>() {
                    @Override
                    public void onError(BXResponse dataProcess, int errid, String msg) {
                        bannerListener.onError(errid, msg);
                    }

                    @Override
                    public void onSuccess(List<VendorThreeAdapter> data) {
                        bannerListener.onLoadSuccess(new ArrayList<>(data));
                    }
                });
    }

    @Override
    public AdRequestBody buildRequest(AdRequestParams apiSlot, BridgeSlot bridgeSlot) {
        // Called once in each load method before serialization. Each call creates a fresh body, so
        // every request gets a new requestId and freshly read device and network values.
        return new AdRequestBody(apiSlot, bridgeSlot);
    }
}
