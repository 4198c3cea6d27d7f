/*
 * Serves as the shared base for the ad sources of one channel. Unless a subclass overrides a load
 * method, it reports error -100815 to the listener at once and makes no request. Subclasses supply
 * the request object, the two server addresses and the cache switch. The base picks the address by
 * the debug flag, fills bridge slots from its tuning fields, and keeps expiry times in a key-value
 * store.
 */
package app.ad.source;

import android.content.Context;

import androidx.annotation.NonNull;

import com.evveza.common.database.YYKv;

import app.core.debug.DebugSettings;
import app.main.sdk.ad.bridge.BridgeSlot;
import app.lib.ad.core.listener.base.AdListener2;
import app.lib.ad.core.listener.banner.BannerAdListener;
import app.lib.ad.core.listener.express.ExpressAdListener;
import app.lib.ad.core.listener.launch.LaunchAdListener;
import app.lib.ad.core.listener.splash.SplashAdListener;
import app.ad.data.AdData;
import app.ad.request.AdRequestParams;
import app.ad.request.ExtendedAdRequester;
import app.ad.storage.AdPercentStore;

import java.util.HashMap;
import java.util.Map;


public abstract class AbstractAdSource<T extends AdData> implements ExtendedAdRequester {

    /**
     * Identifies the source, and setVolume uses it as the key under which the percent is stored.
     */
    public String channel;
    public float scaleFactor = 1;
    public float weight = 1;
    public float progress = 1;

    public AbstractAdSource(String channel) {
        this.channel = channel;
    }

    @Override
    public void loadSplash(Context context, AdRequestParams adSlot, @NonNull LaunchAdListener listener) {
        listener.onError(-100815, "not rewrite function");
    }

    @Override
    public void loadFeed(Context context, AdRequestParams adSlot, @NonNull ExpressAdListener listener) {
        listener.onError(-100815, "not rewrite function");
    }

    @Override
    public void loadBanner(Context context, AdRequestParams adSlot, @NonNull AdListener2 listener) {
        listener.onError(-100815, "not rewrite function");
    }

    @Override
    public void loadInterstitial(Context context, AdRequestParams adSlot, @NonNull AdListener2 listener) {
        listener.onError(-100815, "not rewrite function");
    }

    @Override
    public void setVolume(float percent) {
        // Set on the instance first so later bridge slots carry the new value, then stored per
        // channel.
        this.progress = percent;
        AdPercentStore.setPercent(this.channel, percent);
    }

    @Override
    public void loadReward(Context context, AdRequestParams adSlot, int timeOut, @NonNull SplashAdListener listener) {
        listener.onError(-100815, "not rewrite function");
    }

    @Override
    public void loadNative(Context context, AdRequestParams adSlot, @NonNull AdListener2 listener) {
        listener.onError(-100815, "not rewrite function");
    }

    @Override
    public void loadDraw(Context context, AdRequestParams adSlot, @NonNull BannerAdListener listener) {
        listener.onError(-100815, "not rewrite function");
    }

    /**
     * Returns the builder unbuilt so callers can add to it before build(). Scale factor, weight
     * and availability go through overridable getters, while progress is read from the field.
     */
    public BridgeSlot.BridgeSlotBuilder createBridgeSlot(int place, AdRequestParams adSlot) {
        return new BridgeSlot.BridgeSlotBuilder()
                .setProgress(progress)
                .setScaleFactor(getScaleFactor())
                .setWeight(getWeight())
                .setPlace(place)
                .setRequestType(adSlot.requestType)
                .setAvailable(isAvailable());
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public abstract T buildRequest(AdRequestParams adSlot, BridgeSlot bridgeSlot);

    public abstract String getProdUrl();

    public abstract String getTestUrl();

    public String getApiUrl() {
        // Picks the test address when the debug config is on, otherwise the production one, and
        // passes it through AdServerUrl.resolve.
        return AdServerUrl.resolve(DebugSettings.getInstance().getConfig().isDebug() ? getTestUrl() : getProdUrl());
    }

    public float getWeight() {
        return weight;
    }

    public Map<String, String> getHeaders(AdRequestParams apiSlot, BridgeSlot bridgeSlot) {
        return new HashMap<>();
    }

    public abstract boolean isCacheEnabled();

    // True while the expiry time stored under the key is still in the future.
    public boolean isWithinTimeLimit(String key) {
        // With caching off the answer is false whatever the store holds.
        if (!isCacheEnabled()) {
            return false;
        }
        // A missing key reads as 0, so it counts as expired; e.g. saveTimeLimit(key, 60000) at
        // time 1000 stores 61000, which stays true through 61000 and turns false from 61001.
        long time = YYKv.getLongValueWithID("yyad_kv_id", key, 0);
        return System.currentTimeMillis() <= time;
    }

    // Stores an expiry time limitTime milliseconds from now.
    public void saveTimeLimit(String key, long limitTime) {
        // Writes even when caching is off; a limitTime large enough to overflow the sum wraps to a
        // negative expiry that reads as expired.
        YYKv.putLongValueWithID("yyad_kv_id", key, System.currentTimeMillis() + limitTime);
    }

    @Override
    public boolean isAvailable() {
        // Defaults to false, which createBridgeSlot copies into every slot unless a subclass
        // overrides it.
        return false;
    }
}
