/*
 * Connects one third-party ad SDK to the app's provider base by passing each load request to a
 * newly created loader together with the slot and the caller's listener. Native and splash loads
 * also receive a new DomobNativeAdFactory, which turns loaded ads into views; reward video loads
 * get no factory. Setup builds a config with the debug flag and a permission policy, then hands it
 * to the SDK singleton.
 */
package app.ad.partner.domob;

import android.app.Application;
import android.content.Context;
import android.location.Location;

import com.bririvan.sdk.common.config.DMConfig;
import com.bririvan.sdk.common.config.PermissionConfig;
import com.bririvan.sdk.platform.DMAdSdk;
import com.evveza.ad.partner.domob.feed.DoMobNativeFeed;

import app.ad.core.AppContext;
import app.ad.core.base.info.nativead.NativeAdBatchListener;
import app.ad.info.reward.RewardVideoHolder;
import ad.splash.SplashAdControl;
import app.core.ad.base.render.factory.AdFactory;
import app.core.ad.base.slot.AdSlot2;
import app.core.ad.channel.base.AdProviderBase;
import app.ad.rewardvideo.RewardVideoLoader;
import app.ad.splash3.SplashLoader;

import java.util.List;
import java.util.Map;

public class DomobAdProvider extends AdProviderBase {

    @Override
    public void loadNative(Context context, AdSlot2 slot, NativeAdBatchListener listener) {

        // A new feed loader and a new factory are made for each call, so no loader or factory
        // state is shared between requests.
        new DoMobNativeFeed().loadAd(context, slot, createAdFactory(), listener);
    }

    @Override
    public void loadRewardVideo(Context context, AdSlot2 slot, RewardVideoHolder listener) {
        // Reward video loading takes no factory, so rendering for this format is left to the
        // loader itself.
        new RewardVideoLoader().loadAd(context, slot, listener);
    }

    @Override
    public void loadSplash(Context context, AdSlot2 slot, SplashAdControl listener) {
        // Splash ads are rendered through the same factory type, which builds a SplashDomobAd for
        // them.
        new SplashLoader().loadAd(context, slot, createAdFactory(), listener);

    }

    @Override
    public AdFactory createAdFactory() {
        return new DomobNativeAdFactory();
    }

    @Override
    public void init(Application application, Context context, String appId, Map<String, String> configParams, boolean debugModel) {
        DMConfig config = new DMConfig();
        config.debug(debugModel);
        // Every "can" query in this policy answers false, so the SDK is told not to read storage,
        // location, phone state, the installed app list, the Android ID or the OAID itself. The
        // matching getters return null or an empty string.
        config.setPermission(new PermissionConfig() {

            @Override
            public boolean isCanUseStorage() {
                return false;
            }

            @Override
            public boolean isCanGetLocation() {
                return false;
            }

            @Override
            public Location getLocation() {
                return null;
            }

            @Override
            public boolean isCanGetPhoneState() {
                return false;
            }

            @Override
            public String getImei() {
                return "";
            }

            @Override
            public boolean isCanGetAppList() {
                return false;
            }

            @Override
            public List<String> getAppList() {
                return null;
            }

            @Override
            public boolean isCanGetAndroidId() {
                return false;
            }

            @Override
            public String getAndroidId() {
                return "";
            }

            @Override
            public boolean isCanGetOAID() {
                return false;
            }

            @Override
            public String getOAID() {
                // The OAID getter returns the value held by AppContext rather than leaving the SDK
                // to read it.
                return AppContext.getOaid();
            }
        });

        // The SDK is initialized only after the config carries both the debug flag and the
        // permission policy, since the config is passed in whole.
        DMAdSdk.getInstance().init(context, config);

    }
}
