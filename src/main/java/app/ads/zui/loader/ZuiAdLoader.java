/*
 * Loads feed, banner, interstitial, native and reward ads from one HTTP endpoint by sending a JSON
 * request body and parsing the reply into typed responses. Each load method builds a BridgeSlot
 * from the caller's params, wraps params and slot in an AdRequest, then hands the JSON, headers,
 * URL and expected response class to AdHttp.request. The callback passes either the error code and
 * message or a copied result list to the caller's listener. Three public counters live as long as
 * the loader and supply the request count sent with every load except the reward load. The loader
 * reports caching as disabled.
 */
package app.ads.zui.loader;

import android.content.Context;

import androidx.annotation.NonNull;

import app.main.sdk.ad.bridge.BridgeSlot;
import app.lib.ad.core.listener.express.ExpressAdListener;
import app.lib.ad.core.listener.base.AdListener2;
import app.lib.ad.core.listener.splash.SplashAdListener;
import app.main.sdk.ad.http.AdHttp;
import app.ad.request.AdRequestParams;
import app.ad.source.AbstractAdSource;
import app.ads.zui.request.AdRequest;
import app.ads.sdk.core.loader.api.lx.AdResponseHolder;
import app.ads.sdk.core.loader.api.lx.NativeAd2;
import app.ads.feed.response.FeedAdResponse;
import app.core.ad.api.source.zui.response.list.ListAdResponse;
import app.ads.splash.response.SplashAdResponse;
import app.ad.util.AdResponseParser;
import app.main.base.util.UserAgentUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * Each load call is asynchronous: it returns once the request is handed to AdHttp, and the
 * listener is notified later through the callback.
 */
public class ZuiAdLoader extends AbstractAdSource<AdRequest> {

    /**
     * Advanced by both loadInterstitial and loadNative, so the two share one rising sequence; for
     * example, an interstitial call followed by a native call sends 1, then 2.
     */
    public int feedPage = 0;
    /**
     * Advanced only by loadBanner, so the first banner request sends 1 and the second sends 2.
     */
    public int bannerPage = 0;
    /**
     * Advanced by loadFeed; loadReward leaves it unchanged.
     */
    public int splashPage = 0;

    /**
     * The corporation string goes straight to the base source, and no other setup happens here.
     */
    public ZuiAdLoader(String corporation) {
        super(corporation);
    }

    @Override
    public void loadFeed(Context context, AdRequestParams apiSlot, @NonNull ExpressAdListener listener) {
        // Incrementing before the slot is built makes the count 1-based: the first call on a new
        // loader sends 1, not 0.
        splashPage++;
        // The slot type value given here is the same one loadNative uses, and the freshly
        // incremented counter becomes the slot's request count.
        BridgeSlot bridgeSlot = createBridgeSlot(4, apiSlot).setRequestTimes(splashPage).build();
        final AdRequest adRequest = buildRequest(apiSlot, bridgeSlot);
        // The request is serialized twice, once as the HTTP body and once through toJsonString for
        // AdHttp's separate string argument; replies are parsed as FeedAdResponse items.
        AdHttp.request(context, getApiUrl(),
                getHeaders(apiSlot, bridgeSlot), AdHttp.createBody(AdResponseParser.toJson(adRequest)),
                AdResponseHolder.class, NativeAd2.class,
                FeedAdResponse.class, adRequest.toJsonString(),
                apiSlot, bridgeSlot, new AdHttp.HttpCallback<FeedAdResponse, AdResponseHolder>() {

                    @Override
                    public void onError(AdResponseHolder dataProcess, int code, String message) {
                        // Only the code and message reach the listener; the AdResponseHolder
                        // argument is not passed on.
                        listener.onError(code, message);
                    }

                    @Override
                    public void onSuccess(List<FeedAdResponse> adResponses) {
                        // The results are copied into a new ArrayList, so changes the listener
                        // makes do not touch the list that AdHttp supplied.
                        listener.onAdLoaded(new ArrayList<>(adResponses));
                    }
                });
    }

    @Override
    public void loadBanner(Context context, AdRequestParams apiSlot, @NonNull AdListener2 listener) {
        bannerPage++;
        // Banner slots use the same type value as loadReward, but unlike that method they carry
        // the banner request count.
        BridgeSlot bridgeSlot = createBridgeSlot(1, apiSlot).setRequestTimes(bannerPage).build();
        final AdRequest adRequest = buildRequest(apiSlot, bridgeSlot);
        // Banner replies are parsed as ListAdResponse, the same response class used for
        // interstitial and native loads.
        AdHttp.request(context, getApiUrl(),
                getHeaders(apiSlot, bridgeSlot), AdHttp.createBody(AdResponseParser.toJson(adRequest)),
                AdResponseHolder.class, NativeAd2.class,
                ListAdResponse.class, adRequest.toJsonString(),
                apiSlot, bridgeSlot, new AdHttp.HttpCallback<ListAdResponse, AdResponseHolder>() {

                    @Override
                    public void onError(AdResponseHolder dataProcess, int code, String message) {
                        listener.onError(code, message);
                    }

                    @Override
                    public void onSuccess(List<ListAdResponse> adResponses) {
                        listener.onAdLoaded(new ArrayList<>(adResponses));
                    }
                });
    }

    @Override
    public void loadInterstitial(Context context, AdRequestParams apiSlot, @NonNull AdListener2 listener) {
        // Because this counter is shared with loadNative, the count sent here covers both ad kinds
        // together.
        feedPage++;
        // This is the only load method that passes type value 2 to createBridgeSlot.
        BridgeSlot bridgeSlot = createBridgeSlot(2, apiSlot).setRequestTimes(feedPage).build();
        final AdRequest adRequest = buildRequest(apiSlot, bridgeSlot);
        AdHttp.request(context, getApiUrl(),
                getHeaders(apiSlot, bridgeSlot), AdHttp.createBody(AdResponseParser.toJson(adRequest)),
                AdResponseHolder.class, NativeAd2.class,
                ListAdResponse.class, adRequest.toJsonString(),
                apiSlot, bridgeSlot, new AdHttp.HttpCallback<ListAdResponse, AdResponseHolder>() {

                    @Override
                    public void onError(AdResponseHolder dataProcess, int code, String message) {
                        listener.onError(code, message);
                    }

                    @Override
                    public void onSuccess(List<ListAdResponse> adResponses) {
                        listener.onAdLoaded(new ArrayList<>(adResponses));
                    }
                });
    }

    /**
     * Unlike the other load methods, this one neither touches a page counter nor calls
     * setRequestTimes, so the slot keeps whatever request count the builder already holds.
     */
    @Override
    public void loadReward(Context context, AdRequestParams apiSlot, int timeOut, @NonNull SplashAdListener listener) {
        BridgeSlot bridgeSlot = createBridgeSlot(1, apiSlot).build();
        final AdRequest adRequest = buildRequest(apiSlot, bridgeSlot);
        // Reward replies are parsed as SplashAdResponse items and reach the caller through a
        // SplashAdListener instead of an AdListener2.
        AdHttp.request(context, getApiUrl(),
                getHeaders(apiSlot, bridgeSlot), AdHttp.createBody(AdResponseParser.toJson(adRequest)),
                AdResponseHolder.class, NativeAd2.class,
                SplashAdResponse.class, adRequest.toJsonString(),
                apiSlot, bridgeSlot, new AdHttp.HttpCallback<SplashAdResponse, AdResponseHolder>() {

                    @Override
                    public void onError(AdResponseHolder dataProcess, int code, String message) {
                        listener.onError(code, message);
                    }

                    @Override
                    public void onSuccess(List<SplashAdResponse> adResponses) {
                        listener.onAdLoaded(new ArrayList<>(adResponses));
                    }
                });
    }

    @Override
    public void loadNative(Context context, AdRequestParams apiSlot, @NonNull AdListener2 listener) {
        // This call increments the same counter as loadInterstitial, so a native request after one
        // interstitial request sends 2.
        feedPage++;
        // The slot type value matches loadFeed's, but the response class differs: native replies
        // are parsed as ListAdResponse, not FeedAdResponse.
        BridgeSlot bridgeSlot = createBridgeSlot(4, apiSlot).setRequestTimes(feedPage).build();
        final AdRequest adRequest = buildRequest(apiSlot, bridgeSlot);
        AdHttp.request(context, getApiUrl(),
                getHeaders(apiSlot, bridgeSlot), AdHttp.createBody(AdResponseParser.toJson(adRequest)),
                AdResponseHolder.class, NativeAd2.class,
                ListAdResponse.class, adRequest.toJsonString(),
                apiSlot, bridgeSlot, new AdHttp.HttpCallback<ListAdResponse, AdResponseHolder>() {

                    @Override
                    public void onError(AdResponseHolder dataProcess, int code, String message) {
                        listener.onError(code, message);
                    }

                    @Override
                    public void onSuccess(List<ListAdResponse> adResponses) {
                        listener.onAdLoaded(new ArrayList<>(adResponses));
                    }
                });
    }

    /**
     * Every request sends exactly one header, the user agent, and it does not change with the
     * params or slot passed in.
     */
    @Override
    public Map<String, String> getHeaders(AdRequestParams apiSlot, BridgeSlot bridgeSlot) {
        Map<String, String> headers = new HashMap<>();
        headers.put("user-agent", UserAgentUtil.getUserAgent());
        return headers;
    }

    /**
     * A new AdRequest is built on every call, so the device, app and user sections are gathered
     * again for each request.
     */
    @Override
    public AdRequest buildRequest(AdRequestParams apiSlot, BridgeSlot bridgeSlot) {
        return new AdRequest(apiSlot, bridgeSlot);
    }

    /**
     * The production and test URLs are identical, so whichever one getApiUrl picks, requests reach
     * the same endpoint.
     */
    @Override
    public String getProdUrl() {
        return "https://api.lenovomm.com/ad/zui/request.do";
    }

    @Override
    public String getTestUrl() {
        return "https://api.lenovomm.com/ad/zui/request.do";
    }

    /**
     * Returning false marks this source as one whose ad results are not kept in a cache.
     */
    @Override
    public boolean isCacheEnabled() {
        return false;
    }
}
