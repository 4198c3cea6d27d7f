/*
 * Requests ads from the S360 HTTP endpoint for six ad formats and reports the outcome to the
 * caller's listener. Every load method follows the same order: stop with code -100811 if
 * DeviceUtil reports no device identifier, build a BridgeSlot from a format number, turn the slot
 * pair into an S360ApiRequest, send it as a JSON body through AdHttp, and let AdHttp read the
 * reply with S360DataProcess and wrap each ad in that format's adapter class. The methods differ
 * only in the format number, the adapter class and the listener type.
 */
package app.ad.s360;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evveza.thirdparty.api.partener.s360.request.S360ApiRequest;

import app.main.sdk.ad.http.AdHttp;
import app.main.sdk.ad.bridge.BridgeSlot;
import app.lib.ad.core.listener.banner.BannerAdListener;
import app.lib.ad.core.listener.base.AdListener2;
import app.lib.ad.core.listener.launch.LaunchAdListener;
import app.lib.ad.core.listener.splash.SplashAdListener;
import app.ad.request.AdRequestParams;
import app.ad.source.AbstractAdSource;
import ad.provider.s360.material.Ad360NativeMaterial;
import ad.provider.s360.material.S360DataProcess;
import app.ad.vendor.three.VendorThreeAdapter;
import app.ad.vendor.one.VendorOneAdapter;
import app.ad.vendor.four.VendorFourAdapter;
import app.ad.vendor.two.VendorTwoAdapter;
import app.ad.util.AdResponseParser;
import app.ad.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class S360Provider extends AbstractAdSource<S360ApiRequest> {

    public S360Provider(String cp) {
        super(cp);
    }

    @Override
    public boolean isCacheEnabled() {
        return false;
    }

    @Override
    public void loadSplash(Context context, AdRequestParams adSlot, @NonNull LaunchAdListener listener) {
        // Checked before any slot or request is built, so a device without an identifier causes no
        // network call and the listener gets -100811 at once on the calling thread.
        boolean missed = DeviceUtil.isDeviceIdMissing();
        if (missed) {
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        // Format number 4 is also used by loadNative; the one built BridgeSlot goes both to
        // buildRequest and to AdHttp.request, so request and reply handling see the same slot.
        BridgeSlot bridgeSlot = createBridgeSlot(4, adSlot).build();
        S360ApiRequest apiRequest = buildRequest(adSlot, bridgeSlot);

        // Besides the JSON body from AdResponseParser.toJson, AdHttp receives S360DataProcess to
        // read the reply, Ad360NativeMaterial, and VendorTwoAdapter as the type of each ad given
        // to onSuccess, plus the request id taken from apiRequest.
        AdHttp.request(context, getApiUrl(),
                getHeaders(adSlot, bridgeSlot),
                AdHttp.createBody(AdResponseParser.toJson(apiRequest)),
                S360DataProcess.class, Ad360NativeMaterial.class, VendorTwoAdapter.class,
                apiRequest.getRequestId(), adSlot, bridgeSlot, new AdHttp.HttpCallback<VendorTwoAdapter, S360DataProcess>() {

                    @Override
                    public void onError(S360DataProcess dataProcess, int code, String msg) {
                        // The dataProcess argument is not consulted; only AdHttp's code and
                        // message reach the listener.
                        listener.onError(code, msg);
                    }

                    @Override
                    public void onSuccess(List<VendorTwoAdapter> ads) {
                        // The ads are copied into a new ArrayList, so the listener receives a
                        // different list object from the one AdHttp passed in.
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }
                });
    }

    @Override
    public void loadBanner(Context context, AdRequestParams adSlot, @NonNull AdListener2 listener) {
        boolean missed = DeviceUtil.isDeviceIdMissing();
        if (missed) {
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        // Banner passes format number 1, the same number loadReward uses, and wraps ads in
        // VendorOneAdapter, the type loadInterstitial and loadNative also use.
        BridgeSlot bridgeSlot = createBridgeSlot(1, adSlot).build();
        S360ApiRequest apiRequest = buildRequest(adSlot, bridgeSlot);

        AdHttp.request(context, getApiUrl(),
                getHeaders(adSlot, bridgeSlot),
                AdHttp.createBody(AdResponseParser.toJson(apiRequest)),
                S360DataProcess.class, Ad360NativeMaterial.class, VendorOneAdapter.class,
                apiRequest.getRequestId(), adSlot, bridgeSlot, new AdHttp.HttpCallback<VendorOneAdapter, S360DataProcess>() {

                    @Override
                    public void onError(S360DataProcess dataProcess, int code, String msg) {
                        listener.onError(code, msg);
                    }

                    @Override
                    public void onSuccess(List<VendorOneAdapter> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }
                });

    }

    @Override
    public void loadInterstitial(Context context, AdRequestParams adSlot, @NonNull AdListener2 listener) {
        boolean missed = DeviceUtil.isDeviceIdMissing();
        if (missed) {
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        // Interstitial is the only format that passes 2 to createBridgeSlot.
        BridgeSlot bridgeSlot = createBridgeSlot(2, adSlot).build();
        S360ApiRequest apiRequest = buildRequest(adSlot, bridgeSlot);

        AdHttp.request(context, getApiUrl(),
                getHeaders(adSlot, bridgeSlot),
                AdHttp.createBody(AdResponseParser.toJson(apiRequest)),
                S360DataProcess.class, Ad360NativeMaterial.class, VendorOneAdapter.class,
                apiRequest.getRequestId(), adSlot, bridgeSlot, new AdHttp.HttpCallback<VendorOneAdapter, S360DataProcess>() {

                    @Override
                    public void onError(S360DataProcess dataProcess, int code, String msg) {
                        listener.onError(code, msg);
                    }

                    @Override
                    public void onSuccess(List<VendorOneAdapter> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }
                });

    }

    @Override
    public void loadReward(Context context, AdRequestParams adSlot, int timeOut, @NonNull SplashAdListener listener) {
        boolean missed = DeviceUtil.isDeviceIdMissing();
        if (missed) {
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        // Reward requests reuse format number 1, as banners do, but wrap each ad in
        // VendorFourAdapter.
        BridgeSlot bridgeSlot = createBridgeSlot(1, adSlot).build();
        S360ApiRequest apiRequest = buildRequest(adSlot, bridgeSlot);

        AdHttp.request(context, getApiUrl(),
                getHeaders(adSlot, bridgeSlot),
                AdHttp.createBody(AdResponseParser.toJson(apiRequest)),
                S360DataProcess.class, Ad360NativeMaterial.class, VendorFourAdapter.class,
                apiRequest.getRequestId(), adSlot, bridgeSlot, new AdHttp.HttpCallback<VendorFourAdapter, S360DataProcess>() {

                    @Override
                    public void onError(S360DataProcess dataProcess, int code, String msg) {
                        listener.onError(code, msg);
                    }

                    @Override
                    public void onSuccess(List<VendorFourAdapter> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }
                });

    }

    @Override
    public void loadNative(Context context, AdRequestParams adSlot, @NonNull AdListener2 listener) {
        boolean missed = DeviceUtil.isDeviceIdMissing();
        if (missed) {
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        // Native shares format number 4 with loadSplash but wraps ads in VendorOneAdapter instead
        // of VendorTwoAdapter.
        BridgeSlot bridgeSlot = createBridgeSlot(4, adSlot).build();
        S360ApiRequest apiRequest = buildRequest(adSlot, bridgeSlot);

        AdHttp.request(context, getApiUrl(),
                getHeaders(adSlot, bridgeSlot),
                AdHttp.createBody(AdResponseParser.toJson(apiRequest)),
                S360DataProcess.class, Ad360NativeMaterial.class, VendorOneAdapter.class,
                apiRequest.getRequestId(), adSlot, bridgeSlot, new AdHttp.HttpCallback<VendorOneAdapter, S360DataProcess>() {

                    @Override
                    public void onError(S360DataProcess dataProcess, int code, String msg) {
                        listener.onError(code, msg);
                    }

                    @Override
                    public void onSuccess(List<VendorOneAdapter> ads) {
                        listener.onAdLoaded(new ArrayList<>(ads));
                    }
                });
    }

    @Override
    public void loadDraw(Context context, AdRequestParams adSlot, @NonNull BannerAdListener listener) {
        boolean missed = DeviceUtil.isDeviceIdMissing();
        if (missed) {
            listener.onError(-100811, "lack device identification can not request ad");
            return;
        }
        // Draw is the only format that passes 6 and the only one that wraps ads in
        // VendorThreeAdapter.
        BridgeSlot bridgeSlot = createBridgeSlot(6, adSlot).build();
        S360ApiRequest apiRequest = buildRequest(adSlot, bridgeSlot);

        AdHttp.request(context, getApiUrl(),
                getHeaders(adSlot, bridgeSlot),
                AdHttp.createBody(AdResponseParser.toJson(apiRequest)),
                S360DataProcess.class, Ad360NativeMaterial.class, VendorThreeAdapter.class,
                apiRequest.getRequestId(), adSlot, bridgeSlot, new AdHttp.HttpCallback<VendorThreeAdapter, S360DataProcess>() {

                    @Override
                    public void onError(S360DataProcess dataProcess, int code, String msg) {
                        listener.onError(code, msg);
                    }

                    @Override
                    public void onSuccess(List<VendorThreeAdapter> ads) {
                        // Unlike the other formats, success reaches the BannerAdListener through
                        // onLoadSuccess rather than onAdLoaded; failures still go to onError.
                        listener.onLoadSuccess(new ArrayList<>(ads));
                    }
                });

    }

    /**
     * getTestUrl returns this same address, so choosing between the two methods does not change
     * where requests go.
     */
    @Override
    public String getProdUrl() {
        return "https://api.union.qihuapi.com/adGet";
    }

    @Override
    public String getTestUrl() {
        return "https://api.union.qihuapi.com/adGet";
    }

    /**
     * Each load method calls this after building its BridgeSlot; the returned request supplies
     * both the JSON body and the request id handed to AdHttp.
     */
    @Override
    public S360ApiRequest buildRequest(AdRequestParams apiSlot, BridgeSlot bridgeSlot) {
        return new S360ApiRequest(apiSlot, bridgeSlot);
    }
}
