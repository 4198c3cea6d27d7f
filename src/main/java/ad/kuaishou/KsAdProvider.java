/*
 * Adapts the KsAdSDK to the app's AdProviderBase contract, one load method per ad slot type. Every
 * load method follows the same order: run the SDK init check for the slot, let shouldSkipLoad veto
 * the request, and only then hand the slot to a newly created type-specific loader. The native,
 * feed, template, banner and splash loaders also receive getAdFactory(), and the factory this
 * class creates is a KsNativeFactory. Starting the SDK goes through init, which configures it with
 * the given app id and a PrivacyController and then starts it.
 */
package ad.kuaishou;

import android.app.Application;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

import java.util.Map;

import app.ad.core.AppContext;
import app.core.ad.base.content.AdContent;
import app.core.ad.base.render.factory.AdFactory;
import app.ad.core.base.info.nativead.NativeAdBatchListener;
import app.core.ad.base.obj.interaction.InteractionLoadCallback;
import app.ad.info.reward.RewardVideoHolder;
import ad.splash.SplashAdControl;
import ad.template.TemplateAdControl;
import app.core.ad.base.slot.AdSlot2;
import app.core.ad.channel.base.AdProviderBase;
import ad.kuaishou.loader.KsNativeAdLoader;
import app.core.ad.platform.kuaishou.request.banner.KsBannerLoader;
import app.core.ad.platform.kuaishou.request.interaction.KsInteractionLoader;
import app.core.ad.platform.kuaishou.request.interstitial.KsInterstitialLoader;
import app.core.ad.platform.kuaishou.request.reward.KsRewardVideoLoader;
import app.core.ad.platform.kuaishou.request.splash.KsSplashLoader;
import app.core.ad.platform.kuaishou.request.template.KsTemplateLoader;
import app.core.debug.DebugSettings;

public class KsAdProvider extends AdProviderBase {

    /**
     * Calls init with the slot's appKey and extraParams only when the slot config is enabled and
     * the shared SDK state reports a prior request. Debug mode comes from DebugSettings. Nothing
     * here records a finished init, so init runs on every load call for which both conditions
     * hold.
     */
    private void initKsSdkIfNeeded(AdSlot2 adSlot) {
        String contentConfig = "检测SDK是否需要初始化 配置: " + adSlot.config.content.appKey +
                " 是否请求过掌上乐游SDK: " + AppContext.getSdkState().isKsRequested();

        if (adSlot.config.isEnabled() &&
                AppContext.getSdkState().isKsRequested()) {
            AdContent adContent = adSlot.config.content;
            // The application and context arguments are null because init never reads them and
            // takes its context from AppContext instead.
            init(null, null, adContent.appKey, adContent.extraParams,
                    DebugSettings.getInstance().getDebugConfig().isDebug());
        }

        // This runs whether or not init ran, so the shared state records the check even for
        // disabled slots.
        AppContext.getSdkState().markKsChecked();
    }

    @Override
    public void loadNative(Context context, AdSlot2 slot, NativeAdBatchListener listener) {
        // The init check comes first so the SDK can be set up before shouldSkipLoad and the loader
        // run. When shouldSkipLoad returns true, no loader is created.
        initKsSdkIfNeeded(slot);
        if (shouldSkipLoad(context, slot, listener)) {
            return;
        }
        // A new loader is made per call, so no loader state carries over between requests.
        new KsNativeAdLoader().loadNativeAds(slot, getAdFactory(), listener);
    }

    @Override
    public void loadInterstitial(Context context, AdSlot2 slot, InteractionLoadCallback adListener) {
        initKsSdkIfNeeded(slot);
        if (shouldSkipLoad(context, slot, adListener)) {
            return;
        }

        new KsInterstitialLoader().loadAds(slot, adListener);
    }

    @Override
    public void loadRewardVideo(Context context, AdSlot2 slot,
                                RewardVideoHolder listener) {
        initKsSdkIfNeeded(slot);
        if (shouldSkipLoad(context, slot, listener)) {
            return;
        }
        new KsRewardVideoLoader().loadAds(slot, listener);
    }

    @Override
    public void loadTemplate(Context context, AdSlot2 slot, TemplateAdControl listener) {
        initKsSdkIfNeeded(slot);
        if (shouldSkipLoad(context, slot, listener)) {
            return;
        }
        new KsTemplateLoader().loadAds(slot, getAdFactory(), listener);
    }

    @Override
    public void loadFeed(Context context, AdSlot2 slot, NativeAdBatchListener listener) {
        initKsSdkIfNeeded(slot);
        if (shouldSkipLoad(context, slot, listener)) {
            return;
        }
        // Feed requests reuse the native loader and the same factory as loadNative, so both yield
        // KsNativeAdWrapper objects.
        new KsNativeAdLoader().loadNativeAds(slot, getAdFactory(), listener);
    }


    @Override
    public void loadInteraction(Context context, AdSlot2 slot, InteractionLoadCallback listener) {
        initKsSdkIfNeeded(slot);
        if (shouldSkipLoad(context, slot, listener)) {
            return;
        }
        new KsInteractionLoader().loadAds(slot, listener);
    }

    @Override
    public void loadBanner(Context context, AdSlot2 slot, TemplateAdControl listener) {
        initKsSdkIfNeeded(slot);
        if (shouldSkipLoad(context, slot, listener)) {
            return;
        }
        new KsBannerLoader().loadAds(slot, getAdFactory(),  listener);
    }

    @Override
    public void loadSplash(Context context, AdSlot2 slot, SplashAdControl listener) {
        initKsSdkIfNeeded(slot);
        if (shouldSkipLoad(context, slot, listener)) {
            return;
        }
        new KsSplashLoader().loadAds(slot, getAdFactory(),  listener);
    }

    @Override
    public AdFactory createAdFactory() {
        // Loaders that take getAdFactory() render their ads through this KsNativeFactory.
        return new KsNativeFactory();
    }

    @Override
    public void init(Application application, Context context, String appId, Map<String, String> extraData, boolean debugMode) {
        // The SDK always receives AppContext's context, not the application or context parameters.
        // Notifications are enabled, and device-data access is decided by PrivacyController.
        KsAdSDK.init(AppContext.getAppContext(),
                new SdkConfig.Builder()
                        .appId(appId)
                        .appName("晨光书屋")
                        .showNotification(true)
                        .customController(new PrivacyController())
                        .build());

        // start follows init directly, so every init call both configures and starts the SDK.
        KsAdSDK.start();
    }
}
