/*
 * Plugs the Baidu mobads SDK into the shared provider base. init builds and starts the SDK
 * configuration. Each load method checks the base-class skip condition, then hands the slot to a
 * freshly created channel loader, and results reach the caller through the listener passed in
 * rather than through return values. createAdFactory supplies the view factory for rendering, and
 * registerSplashFocus attaches a listener to the SDK's splash transition that reports icon show
 * and click events.
 */
package ad.baidu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.SplashAd;

import app.ad.core.AppContext;
import app.core.ad.base.slot.AdSlot2;
import app.core.ad.base.obj.interaction.InteractionLoadCallback;
import app.ad.core.base.info.nativead.NativeAdBatchListener;
import app.ad.info.reward.RewardVideoHolder;
import ad.splash.SplashAdControl;
import app.core.ad.base.render.factory.AdFactory;
import app.core.ad.channel.base.AdProviderBase;
import app.core.ad.channel.baidu.batch.NativeBatchLoader;
import app.core.ad.channel.baidu.fullscreen.interaction.InteractionLoader;
import app.core.ad.channel.baidu.fullscreen.reward.RewardVideoLoader;
import app.core.ad.channel.baidu.fullscreen.splash.SplashLoader;
import app.core.ad.channel.baidu.nativead.NativeLoader;
import ad.constants.AdConstants;
import ad.constants.EventCodes;

import java.util.HashMap;
import java.util.Map;

public class BaiduAdProvider extends AdProviderBase {

    /**
     * Passes the activity and margins to SplashAd.registerEnterTransition; of the four listener
     * callbacks, only icon show and click produce a report.
     */
    public void registerSplashFocus(Activity activity, int rightMargin,
                                    int bottomMargin) {
        SplashAd.registerEnterTransition(
                activity,
                rightMargin,
                bottomMargin,
                new SplashAd.SplashFocusAdListener() {
                    @Override
                    public void onAdIconShow() {
                        //上报数据
                        HashMap<String, String> map = new HashMap<>();
                        // The cp tag labels the event with this channel; show and click send the
                        // same map shape under different event codes.
                        map.put("cp", "bd");
                        // Sends EVENT_46_1_1 paired with EVENT_SHOW, with 0 and an empty string
                        // for the remaining arguments; the click handler below uses the same shape
                        // with EVENT_46_1_2 and EVENT_CLICK.
                        AppContext.reportEvent(EventCodes.EVENT_46_1_1, EventCodes.EVENT_SHOW, 0, "", map);

                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onAdClick() {
                        //上报数据
                        HashMap<String, String> map = new HashMap<>();
                        map.put("cp", "bd");
                        AppContext.reportEvent(EventCodes.EVENT_46_1_2, EventCodes.EVENT_CLICK, 0, "", map);

                    }

                    @Override
                    public void onLpClosed() {

                    }
                });
    }

    @Override
    public void loadNativeBatch(Context context, AdSlot2 slot, NativeAdBatchListener listener) {
        // When the base class says to skip, the method returns before any loader exists; nothing
        // in this method calls the listener in that case.
        if (shouldSkipLoad(context, slot, listener)) {
            return;
        }
        // A new loader per request shares no state between calls; the batch, native and splash
        // loaders receive getTimeout(), while the reward and interaction loaders are called
        // without it.
        NativeBatchLoader nativeBatchLoader = new NativeBatchLoader();
        nativeBatchLoader.load(context, slot, getTimeout(), listener);
    }

    @Override
    public void loadRewardVideo(Context context, AdSlot2 slot, RewardVideoHolder listener) {
        if (shouldSkipLoad(context, slot, listener)) {
            return;
        }
        RewardVideoLoader rewardVideoLoader = new RewardVideoLoader();
        rewardVideoLoader.load(context, slot, listener);
    }

    @Override
    public void loadNative(Context context, AdSlot2 slot, NativeAdBatchListener listener) {
        if (shouldSkipLoad(context, slot, listener)) {
            return;
        }
        NativeLoader nativeLoader = new NativeLoader();
        nativeLoader.load(context, slot, getTimeout(), listener);
    }

    @Override
    public void loadInteraction(Context context, AdSlot2 slot, InteractionLoadCallback listener) {
        if (shouldSkipLoad(context, slot, listener)) {
            return;
        }
        InteractionLoader interactionLoader = new InteractionLoader();
        interactionLoader.load(context, slot, listener);
    }

    @Override
    public void loadSplash(Context context, AdSlot2 slot, SplashAdControl listener) {
        if (shouldSkipLoad(context, slot, listener)) {
            return;
        }
        SplashLoader splashLoader = new SplashLoader();
        splashLoader.load(context, slot, getTimeout(), listener);
    }

    @Override
    public AdFactory createAdFactory() {
        // Each call returns a new, stateless factory.
        return new BaiduAdFactory();
    }

    @Override
    public void init(Application application, Context context, String appKey, Map<String, String> namePrivacyMap, boolean debug) {
        // The app key always becomes the apps id; the branches differ only in whether BAIDU_APP_ID
        // is passed to setWXAppid, which happens whenever that constant is non-empty.
        BDAdConfig config = null;
        if (TextUtils.isEmpty(AdConstants.BAIDU_APP_ID)) {
            config = new BDAdConfig.Builder().setAppsid(appKey).build(context);
        } else {
            config = new BDAdConfig.Builder().setAppsid(appKey).setWXAppid(AdConstants.BAIDU_APP_ID).build(context);
        }
        // Starts the SDK with the built configuration; the two permission flags that follow are
        // both set to true, for device-ID reading and app-list access.
        config.init();
        MobadsPermissionSettings.setPermissionReadDeviceID(true);
        MobadsPermissionSettings.setPermissionAppList(true);
    }
}
