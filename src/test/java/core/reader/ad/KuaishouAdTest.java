package core.reader.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.evveza.adreader.activity.SplashActivity;
import com.evveza.adreader.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import ad.config.AdConfig;
import ad.kuaishou.KsAdProvider;
import ad.template.TemplateAd;
import ad.template.TemplateAdControl;
import app.ad.core.AppContext;
import app.ad.core.base.info.AdResponse;
import app.ad.core.base.info.nativead.NativeAdBase;
import app.ad.core.base.info.nativead.NativeAdBatchListener;
import app.ad.store.AdKvStore;
import app.core.ad.base.content.AdContent;
import app.core.ad.base.slot.AdSlot2;

/**
 * Kuaishou sources through the Kuaishou provider: the launcher's splash ad, a reward site's video,
 * its banner and template ads, and when the provider starts the SDK.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class KuaishouAdTest {

    private static AdSlot2 slot(String placeId, boolean enabled) {
        AdContent content = new AdContent();
        content.cp = "kuaishou";
        content.appKey = "ks-app";
        content.placeId = placeId;
        content.enabled = enabled;
        AdSlot2 slot = new AdSlot2();
        slot.config = new AdConfig(content);
        return slot;
    }

    @Test
    public void splashShowsOnTheLauncherAndOpensMainWhenSkipped() throws Exception {
        AdKvStore.saveAdConfig("{\"1001\":[{\"cp\":\"kuaishou\",\"placeId\":\"1001\"}]}");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        SplashActivity splash = controller.get();
        assertNotNull(SplashAdTest.shown(splash, "Kuaishou splash 1001"));
        SplashAdTest.shown(splash, "Skip").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    @Test
    public void codeIdThatIsNotANumberFailsAndTheNextLevelShowsAtTheSplashAndTheMainPage() throws Exception {
        AdKvStore.saveAdConfig("{\"1001\":[{\"cp\":\"kuaishou\",\"placeId\":\"ks-x\"},{\"cp\":\"jdsdk\",\"placeId\":\"jd-next\",\"level\":1}],"
                + "\"15\":[{\"cp\":\"kuaishou\",\"placeId\":\"ks-x\"},{\"cp\":\"SHBZ\",\"placeId\":\"bz-next\",\"level\":1}]}");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        assertNotNull(SplashAdTest.shown(splash.get(), "jd-next"));
        splash.pause().stop().destroy();

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertNotNull(MainNativeAdTest.await(() -> SplashAdTest.findText(main.get().getWindow().getDecorView(), "BeiZi ad bz-next")));
        main.pause().stop().destroy();
    }

    @Test
    public void loadCarriesOnlyTheDeviceFactsTheAppsPrivacyControllerAllows() throws Exception {
        com.evveza.common.database.YYKv.putStringValueWithID("yyad_app_context", "key_oaid", "oaid-7");
        AdKvStore.saveAdConfig("{\"1001\":[{\"cp\":\"kuaishou\",\"placeId\":\"1001\"}]}");
        int before = com.kwad.sdk.api.StandInLoadManager.sentRequests().size();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        assertNotNull(SplashAdTest.shown(controller.get(), "Kuaishou splash 1001"));
        List<Map<String, String>> sent = com.kwad.sdk.api.StandInLoadManager.sentRequests();
        // This launch's one request: the app hands over its OAID and lets the SDK read no packages, phone state or MAC.
        assertEquals(List.of(Map.of("posId", "1001", "oaid", "oaid-7")), sent.subList(before, sent.size()));
        controller.pause().stop().destroy();
    }

    @Test
    public void rewardVideoPlayedToItsEndGrantsTheReward() throws Exception {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity page = controller.get();
        List<String> events = RewardVideoAdTest.showReward(page, 70, "[{\"cp\":\"kuaishou\",\"placeId\":\"7001\"}]");
        android.view.View close = RewardVideoAdTestSupport.closeButton(page);
        assertNotNull(close);
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        close.performClick();
        RewardVideoAdTestSupport.await(() -> events.size() >= 2 ? events : null);
        assertEquals("[reward 7001, close true]", events.toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void bannerAndTemplateShowTheirAdAndReportExposureAndClick() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KsAdProvider provider = new KsAdProvider();
        List<TemplateAd> ready = new ArrayList<>();
        TemplateAdControl control = new TemplateAdControl() {
            @Override
            public void onTemplateAdClick(TemplateAd ad) {
            }

            @Override
            public void onAdReady(TemplateAd ad) {
                ready.add(ad);
            }

            @Override
            public void onAdLoaded(AdResponse ad) {
            }

            @Override
            public void onLoadFailed(int code, String msg, AdSlot2 slot) {
            }

            @Override
            public void reportError(int code, String msg, AdSlot2 slot) {
            }
        };
        provider.loadBanner(activity, slot("5001", true), control);
        provider.loadTemplate(activity, slot("5002", true), control);
        RewardVideoAdTestSupport.await(() -> ready.size() == 2 ? ready : null);
        String[] texts = {"Kuaishou ad 5001 #1", "Kuaishou template 5002"};
        for (int i = 0; i < 2; i++) {
            TemplateAd ad = ready.get(i);
            List<String> events = new ArrayList<>();
            ad.setListener(new ad.template.TemplateAdListener() {
                @Override
                public void onAdError(int code, String msg) {
                }

                @Override
                public void onStartDownload() {
                }

                @Override
                public void onDownloadTipsDialogShow() {
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                }

                @Override
                public void onAdExposed(AdResponse response) {
                    events.add("exposed");
                }

                @Override
                public void onAdClicked(AdResponse response) {
                    events.add("clicked");
                }
            });
            FrameLayout container = new FrameLayout(activity);
            activity.setContentView(container);
            container.addView(ad.getView(activity));
            shadowOf(Looper.getMainLooper()).idle();
            SplashAdTest.findText(container, texts[i]).performClick();
            assertEquals(texts[i], "exposed", events.get(0));
            assertEquals(texts[i], "clicked", events.get(events.size() - 1));
        }
    }

    @Test
    public void sdkStartsOnlyForAnEnabledSourceOnceRequestedAndEveryLoadIsChecked() {
        List<String> inits = new ArrayList<>();
        KsAdProvider provider = new KsAdProvider() {
            @Override
            public void init(Application application, Context context, String appId, Map<String, String> extra, boolean debug) {
                inits.add(appId);
            }
        };
        NativeAdBatchListener listener = new NativeAdBatchListener() {
            @Override
            public void onAdsLoaded(List<NativeAdBase> ads) {
            }

            @Override
            public void onAdLoaded(AdResponse ad) {
            }

            @Override
            public void onLoadFailed(int code, String msg, AdSlot2 slot) {
            }

            @Override
            public void reportError(int code, String msg, AdSlot2 slot) {
            }
        };
        Context context = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setField(AppContext.getSdkState(), "ksChecked", false);
        AppContext.getSdkState().setKsRequested(false);
        provider.loadNative(context, slot("1501", true), listener);
        assertTrue(inits.isEmpty());
        assertTrue(AppContext.getSdkState().isKsChecked());

        AppContext.getSdkState().setKsRequested(true);
        provider.loadNative(context, slot("1501", false), listener);
        assertFalse(inits.contains("ks-app"));
        provider.loadNative(context, slot("", true), listener);
        assertEquals("[ks-app]", inits.toString());
    }
}
