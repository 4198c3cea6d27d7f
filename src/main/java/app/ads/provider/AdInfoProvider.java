/*
 * Loads ads of six kinds from one endpoint, "/api/ad/info/get", keyed by the placement id. Each
 * load method builds a BridgeSlot with its own slot number and wraps it with the request params in
 * a new AdInfoRequest. It then hands AdHttp.request the URL, the headers, the request's JSON body
 * and the classes to use: AdInfoResult, AdFeedView and a per-kind config class. The anonymous
 * callback forwards a failure's code and message to the caller's listener. On success it passes a
 * copied list of configs to that listener. Nothing here is stateful, so the methods can be called
 * in any order.
 */
package app.ads.provider;

import android.content.Context;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

import app.main.sdk.ad.bridge.BridgeSlot;
import app.lib.ad.core.listener.banner.BannerAdListener;
import app.lib.ad.core.listener.splash.SplashAdListener;
import app.main.sdk.ad.http.AdHttp;
import app.ad.request.AdRequestParams;
import app.ad.source.AbstractAdSource;
import app.ads.provider.request.AdInfoRequest;
import app.ads.provider.response.AdFeedView;
import app.ads.provider.response.AdInfoResult;
import app.ads.config.download.DownloadAdConfig;
import app.ads.config.video.VideoAdConfig;
import app.ads.config.base.BaseAdConfig;
import app.ads.config.splash.SplashAdConfig;
import app.ad.util.AdResponseParser;
import app.lib.ad.core.listener.base.AdListener2;
import app.lib.ad.core.listener.launch.LaunchAdListener;
import app.utils.UrlSigner;

import java.util.ArrayList;
import java.util.List;

/**
 * The load methods differ only in slot number, config class and listener kind: splash
 * 4/VideoAdConfig, banner 1/BaseAdConfig, interstitial 2/BaseAdConfig, reward 1/SplashAdConfig,
 * native 4/BaseAdConfig, draw 6/DownloadAdConfig, with draw alone reporting through a
 * BannerAdListener.
 */
public class AdInfoProvider extends AbstractAdSource<AdInfoRequest> {

    /**
     * The channel string is handed to AbstractAdSource unchanged.
     */
    public AdInfoProvider(String cp) {
        super(cp);
    }

    /**
     * Each call makes a new AdInfoRequest, and that object's field initializer gives it a fresh
     * random id, so two loads never share a request id.
     */
    @Override
    public AdInfoRequest buildRequest(
            AdRequestParams apiSlot,
            BridgeSlot bridgeSlot
    ) {
        return new AdInfoRequest(apiSlot, bridgeSlot);
    }

    /**
     * Reports caching as off to the base source for this provider.
     */
    @Override
    public boolean isCacheEnabled() {
        return false;
    }

    @Override
    public void loadSplash(
            Context context,
            AdRequestParams adSlot,
            @NonNull final LaunchAdListener listener
    ) {
        // Slot number 4 is also used by loadNative. The built BridgeSlot feeds both the request
        // body and getHeaders, so the two always describe the same slot.
        BridgeSlot bridgeSlot = createBridgeSlot(4, adSlot).build();
        // The id is read from this same object when AdHttp.request is called, so it matches the
        // "id" serialized into the body.
        AdInfoRequest requestInfo = buildRequest(adSlot, bridgeSlot);
        // With placeId 1001 the raw URL is getApiUrl() followed by "/api/ad/info/get?code=1001",
        // and it goes through UrlSigner.getParams before use. The identical URL is built in all
        // six load methods.
        AdHttp.request(
                context,
                UrlSigner.getParams(getApiUrl() + "/api/ad/info/get?code=" + adSlot.placeId),
                getHeaders(adSlot, bridgeSlot),
                AdHttp.createBody(AdResponseParser.toJson(requestInfo)),
                AdInfoResult.class,
                AdFeedView.class,
                VideoAdConfig.class,
                requestInfo.getRequestId(),
                adSlot,
                bridgeSlot,
                new AdHttp.HttpCallback<VideoAdConfig, AdInfoResult>() {

                    @Override
                    public void onError(AdInfoResult dataProcess, int code, String message) {
                        // The parsed AdInfoResult passed to onError is dropped; only the code and
                        // message reach the listener.
                        listener.onError(code, message);
                    }

                    @Override
                    public void onSuccess(List<VideoAdConfig> configs) {
                        // new ArrayList copies the parsed configs, so the listener gets its own
                        // list, typed as whatever onAdLoaded accepts, apart from the one AdHttp
                        // holds.
                        listener.onAdLoaded(new ArrayList<>(configs));
                    }
                }
        );
    }

    @Override
    public void loadBanner(
            Context context,
            AdRequestParams adSlot,
            @NonNull final AdListener2 listener
    ) {
        // Banner loads parse items as BaseAdConfig and report through the interstitial
        // AdListener2.
        BridgeSlot bridgeSlot = createBridgeSlot(1, adSlot).build();
        // Slot number 1 is the same as in loadReward; the two differ only in the parsed class and
        // the listener type.
        AdInfoRequest requestInfo = buildRequest(adSlot, bridgeSlot);
        AdHttp.request(
                context,
                UrlSigner.getParams(getApiUrl() + "/api/ad/info/get?code=" + adSlot.placeId),
                getHeaders(adSlot, bridgeSlot),
                AdHttp.createBody(AdResponseParser.toJson(requestInfo)),
                AdInfoResult.class,
                AdFeedView.class,
                BaseAdConfig.class,
                requestInfo.getRequestId(),
                adSlot,
                bridgeSlot,
                new AdHttp.HttpCallback<BaseAdConfig, AdInfoResult>() {

                    @Override
                    public void onError(AdInfoResult dataProcess, int code, String message) {
                        listener.onError(code, message);
                    }

                    @Override
                    public void onSuccess(List<BaseAdConfig> configs) {
                        listener.onAdLoaded(new ArrayList<>(configs));
                    }
                }
        );
    }

    @Override
    public void loadInterstitial(
            Context context,
            AdRequestParams adSlot,
            @NotNull final AdListener2 listener
    ) {
        // Slot number 2 appears only here. Apart from it, this load matches loadBanner: both parse
        // BaseAdConfig and report through an AdListener2.
        BridgeSlot bridgeSlot = createBridgeSlot(2, adSlot).build();
        AdInfoRequest requestInfo = buildRequest(adSlot, bridgeSlot);
        AdHttp.request(
                context,
                UrlSigner.getParams(getApiUrl() + "/api/ad/info/get?code=" + adSlot.placeId),
                getHeaders(adSlot, bridgeSlot),
                AdHttp.createBody(AdResponseParser.toJson(requestInfo)),
                AdInfoResult.class,
                AdFeedView.class,
                BaseAdConfig.class,
                requestInfo.getRequestId(),
                adSlot,
                bridgeSlot,
                new AdHttp.HttpCallback<BaseAdConfig, AdInfoResult>() {

                    @Override
                    public void onError(AdInfoResult dataProcess, int code, String message) {
                        listener.onError(code, message);
                    }

                    @Override
                    public void onSuccess(List<BaseAdConfig> configs) {
                        listener.onAdLoaded(new ArrayList<>(configs));
                    }
                }
        );
    }

    @Override
    public void loadReward(
            Context context,
            AdRequestParams adSlot,
            int timeOut,
            @NotNull final SplashAdListener listener
    ) {
        // Results are parsed as SplashAdConfig and delivered to a SplashAdListener.
        BridgeSlot bridgeSlot = createBridgeSlot(1, adSlot).build();
        // Slot 1 is shared with loadBanner. The timeOut argument is not passed to AdHttp.request
        // or anywhere else in this body.
        AdInfoRequest requestInfo = buildRequest(adSlot, bridgeSlot);
        AdHttp.request(
                context,
                UrlSigner.getParams(getApiUrl() + "/api/ad/info/get?code=" + adSlot.placeId),
                getHeaders(adSlot, bridgeSlot),
                AdHttp.createBody(AdResponseParser.toJson(requestInfo)),
                AdInfoResult.class,
                AdFeedView.class,
                SplashAdConfig.class,
                requestInfo.getRequestId(),
                adSlot,
                bridgeSlot,
                new AdHttp.HttpCallback<SplashAdConfig, AdInfoResult>() {

                    @Override
                    public void onError(AdInfoResult dataProcess, int code, String message) {
                        listener.onError(code, message);
                    }

                    @Override
                    public void onSuccess(List<SplashAdConfig> configs) {
                        listener.onAdLoaded(new ArrayList<>(configs));
                    }
                }
        );
    }

    @Override
    public void loadNative(
            Context context,
            AdRequestParams adSlot,
            @NonNull final AdListener2 listener
    ) {
        // Uses the same slot number as loadSplash, but parses items as BaseAdConfig.
        BridgeSlot bridgeSlot = createBridgeSlot(4, adSlot).build();
        // Apart from the slot number, this load matches loadBanner and loadInterstitial, so all
        // three deliver BaseAdConfig lists to an AdListener2.
        AdInfoRequest requestInfo = buildRequest(adSlot, bridgeSlot);
        AdHttp.request(
                context,
                UrlSigner.getParams(getApiUrl() + "/api/ad/info/get?code=" + adSlot.placeId),
                getHeaders(adSlot, bridgeSlot),
                AdHttp.createBody(AdResponseParser.toJson(requestInfo)),
                AdInfoResult.class,
                AdFeedView.class,
                BaseAdConfig.class,
                requestInfo.getRequestId(),
                adSlot,
                bridgeSlot,
                new AdHttp.HttpCallback<BaseAdConfig, AdInfoResult>() {

                    @Override
                    public void onError(AdInfoResult dataProcess, int code, String message) {
                        listener.onError(code, message);
                    }

                    @Override
                    public void onSuccess(List<BaseAdConfig> configs) {
                        listener.onAdLoaded(new ArrayList<>(configs));
                    }
                }
        );
    }

    @Override
    public void loadDraw(
            Context context,
            AdRequestParams adSlot,
            @NonNull final BannerAdListener listener
    ) {
        // Draw loads parse items as DownloadAdConfig and report to a BannerAdListener.
        BridgeSlot bridgeSlot = createBridgeSlot(6, adSlot).build();
        AdInfoRequest requestInfo = buildRequest(adSlot, bridgeSlot);
        AdHttp.request(
                context,
                UrlSigner.getParams(getApiUrl() + "/api/ad/info/get?code=" + adSlot.placeId),
                getHeaders(adSlot, bridgeSlot),
                AdHttp.createBody(AdResponseParser.toJson(requestInfo)),
                AdInfoResult.class,
                AdFeedView.class,
                DownloadAdConfig.class,
                requestInfo.getRequestId(),
                adSlot,
                bridgeSlot,
                new AdHttp.HttpCallback<DownloadAdConfig, AdInfoResult>() {

                    @Override
                    public void onError(AdInfoResult dataProcess, int code, String message) {
                        listener.onError(code, message);
                    }

                    @Override
                    public void onSuccess(List<DownloadAdConfig> configs) {
                        // Draw is the one load whose success goes to onLoadSuccess rather than
                        // onAdLoaded; errors still go to onError with code and message.
                        listener.onLoadSuccess(new ArrayList<>(configs));
                    }
                }
        );
    }

    @Override
    public String getProdUrl() {
        // Production and test return the same base address, so switching between these two getters
        // does not change the host.
        return "https://api.adserver.example";
    }

    @Override
    public String getTestUrl() {
        return "https://api.adserver.example";
    }
}
