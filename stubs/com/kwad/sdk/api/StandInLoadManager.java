package com.kwad.sdk.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's loader: answers on the main looper. A position id of 0 or less is refused with an
 * error; any other gives the asked number of native ads (at least one), each built from the
 * request's position id, or one ad of the other kinds (StandInAd). Each request carries the device
 * facts the app's privacy controller (SdkConfig.customController) allows: what it lets the SDK read
 * itself, else only what it hands over; the requests are kept in order (sentRequests).
 */
public final class StandInLoadManager implements KsLoadManager {

    private static final List<Map<String, String>> SENT = new ArrayList<>();

    /** Each request built so far: its position id and the device facts it carried. */
    public static synchronized List<Map<String, String>> sentRequests() {
        return new ArrayList<>(SENT);
    }

    /** Builds the request of a load from the scene and the device facts the controller allows. */
    private static synchronized void send(KsScene scene) {
        KsCustomController privacy = KsAdSDK.controller();
        Context context = KsAdSDK.context();
        Map<String, String> request = new LinkedHashMap<>();
        request.put("posId", String.valueOf(scene.getPosId()));
        put(request, "imei", privacy.canUsePhoneState() ? readImei(context) : privacy.getImei());
        // The OAID comes from a vendor service this device does not have: only a handed-over one.
        put(request, "oaid", privacy.canUseOaid() ? null : privacy.getOaid());
        // Android hides the MAC address from apps: only a handed-over one.
        put(request, "mac", privacy.canUseMacAddress() ? null : privacy.getMacAddress());
        put(request, "androidId", privacy.getAndroidId());
        Location location = privacy.canReadLocation() ? readLocation(context) : privacy.getLocation();
        if (location != null) {
            request.put("location", location.getLatitude() + "," + location.getLongitude());
        }
        List<String> packages = privacy.canReadInstalledPackages() ? readPackages(context) : privacy.getInstalledPackages();
        if (packages != null && !packages.isEmpty()) {
            request.put("packages", TextUtils.join(",", packages));
        }
        SENT.add(request);
    }

    private static void put(Map<String, String> request, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            request.put(key, value);
        }
    }

    private static String readImei(Context context) {
        try {
            return context == null ? null : ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
        } catch (SecurityException e) {
            return null;
        }
    }

    private static Location readLocation(Context context) {
        try {
            return context == null ? null : ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }

    private static List<String> readPackages(Context context) {
        List<String> names = new ArrayList<>();
        if (context != null) {
            for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
                names.add(info.packageName);
            }
        }
        return names;
    }

    @Override
    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        send(scene);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (scene.getPosId() <= 0) {
                listener.onError(40003, "invalid posId");
                return;
            }
            List<KsNativeAd> ads = new ArrayList<>();
            int count = Math.max(scene.getAdNum(), 1);
            for (int i = 0; i < count; i++) {
                ads.add(new StandInNativeAd(scene.getPosId(), i));
            }
            listener.onNativeAdLoad(ads);
        });
    }

    @Override
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        answer(scene, listener::onError, () -> listener.onSplashScreenAdLoad(new StandInAd(scene.getPosId())));
    }

    @Override
    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        answer(scene, listener::onError, () -> listener.onRewardVideoAdLoad(Collections.singletonList(new StandInAd(scene.getPosId()))));
    }

    @Override
    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        answer(scene, listener::onError, () -> listener.onInterstitialAdLoad(Collections.singletonList(new StandInAd(scene.getPosId()))));
    }

    @Override
    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        answer(scene, listener::onError, () -> listener.onFullScreenVideoAdLoad(Collections.singletonList(new StandInAd(scene.getPosId()))));
    }

    @Override
    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        answer(scene, listener::onError, () -> listener.onFeedAdLoad(Collections.singletonList(new StandInAd(scene.getPosId()))));
    }

    private interface Failure {
        void onError(int code, String msg);
    }

    private static void answer(KsScene scene, Failure failure, Runnable loaded) {
        send(scene);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (scene.getPosId() <= 0) {
                failure.onError(40003, "invalid posId");
            } else {
                loaded.run();
            }
        });
    }
}
