package app.ad.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;
import android.widget.FrameLayout;

import com.evveza.adserver.AdServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Supplier;

import ad.jixin.view.AdResponseAdapter;
import ad.jixin.view.JixinAdView;
import ad.splash.SplashAdListener;
import app.ad.core.AdManager;
import app.ad.core.api.base.feed.BaseFeedAdResponse;
import app.ad.core.api.source.jixin.view.template.TemplateAd;
import app.ad.request.AdRequestParams;
import app.lib.ad.core.listener.base.AdListener2;
import app.main.sdk.ad.bridge.BridgeSlot;
import app.main.sdk.ad.http.AdHttp;

/**
 * The API ad sources' native loads as the app's sites ask them (ApiManager by channel): the loader
 * asks the ad server stand-in, the parsed ad shows in its view, and exposure and click reach the
 * answer's tracking URLs with their macros filled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ApiSourceTest {
    private AdServer adServer;
    private ActivityController<Activity> host;

    @Before
    public void startAdServer() throws Exception {
        adServer = AdServer.start();
    }

    @After
    public void stopAll() {
        if (host != null) {
            host.pause().stop().destroy();
        }
        adServer.stop();
    }

    /** Result of a load: the ads, or the error code. */
    static class Loaded {
        List<BaseFeedAdResponse> ads;
        Integer error;
    }

    static Loaded loadNative(String cp, String placeId) throws InterruptedException {
        AdRequestParams params = new AdRequestParams.AdRequestParamsBuilder().setCp(cp).setPlaceId(placeId)
                .setReqCount(1).setWidth(640).setHeight(320).setSiteId(15).setYyRequestId("req-1").build();
        Loaded loaded = new Loaded();
        AdManager.getApiManager().getLoader(params).loadNative(RuntimeEnvironment.getApplication(), params, new AdListener2() {
            @Override
            public void onError(int code, String message) {
                loaded.error = code;
            }

            @Override
            public void onAdLoaded(List<BaseFeedAdResponse> ads) {
                loaded.ads = ads;
            }
        });
        await(() -> loaded.ads != null || loaded.error != null ? loaded : null);
        return loaded;
    }

    static <T> T await(Supplier<T> check) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = check.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Shows the ad in a page and taps it; waits for the tracking calls of that exposure and click. */
    private FrameLayout showAndClick(BaseFeedAdResponse ad) throws InterruptedException {
        host = Robolectric.buildActivity(Activity.class).setup();
        FrameLayout container = new FrameLayout(host.get());
        host.get().setContentView(container);
        ad.showAd2(container, new SplashAdListener() {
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
        });
        ad.adView.performClick();
        await(() -> adServer.getTracks("click").isEmpty() || adServer.getTracks("imp").isEmpty() ? null : true);
        return container;
    }

    @Test
    public void zuiNativeAdShowsAndReportsExposureAndClickWithMacrosFilled() throws Exception {
        Loaded loaded = loadNative("lx", "zui-5");
        assertNotNull(loaded.ads);
        BaseFeedAdResponse ad = loaded.ads.get(0);
        assertEquals("Ad zui-5", ad.nativeAd.getTitle());
        assertEquals("lx", ad.getCp());

        showAndClick(ad);
        String exposure = adServer.getTracks("imp").get(0);
        assertTrue(exposure, exposure.matches("/track/imp\\?src=zui&pos=zui-5&t=\\d+&price=0"));
        String click = adServer.getTracks("click").get(0);
        assertTrue(click, click.startsWith("/track/click?src=zui&pos=zui-5&dx=-999&dy=-999&ux=-999&uy=-999&t="));
        assertFalse(click, click.contains("__"));
    }

    @Test
    public void adServerAddressesKeepTheirPathAndGoToTheConfiguredBase() {
        assertEquals(adServer.getBase() + "/get/ads/v2/request.do?token=",
                AdServerUrl.resolve("https://api.xwuad.com/get/ads/v2/request.do?token="));
        System.clearProperty(AdServer.BASE_URL_PROPERTY);
        RuntimeEnvironment.getApplication().getSharedPreferences(AdServerUrl.PREFS_NAME, 0).edit()
                .putString(AdServerUrl.KEY_BASE_URL, "http://127.0.0.1:9/").commit();
        assertEquals("http://127.0.0.1:9/c/req", AdServerUrl.resolve("https://mt.voiceads.cn/c/req"));
        RuntimeEnvironment.getApplication().getSharedPreferences(AdServerUrl.PREFS_NAME, 0).edit().clear().commit();
        assertEquals(AdServerUrl.DEFAULT_BASE_URL + "/app", AdServerUrl.resolve("http://ds.adpartner.example/app"));
    }

    /** An ad server that answers 500 at /fail, plain text at /text, and an ad-less Jixin answer at /empty. */
    @Test
    public void failedUnreadableAndEmptyAnswersReachTheCallbackAsErrors() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = (path.equals("/text") ? "no ad today" : "{\"code\":0,\"data\":{\"groups\":[]}}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(path.equals("/fail") ? 500 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            assertEquals(Integer.valueOf(500), requestError(base + "/fail"));
            assertEquals(Integer.valueOf(AdHttp.ERROR_PARSE), requestError(base + "/text"));
            assertEquals(Integer.valueOf(AdHttp.ERROR_NO_AD), requestError(base + "/empty"));
        } finally {
            server.stop(0);
        }
    }

    private static Integer requestError(String url) throws InterruptedException {
        List<Integer> codes = new ArrayList<>();
        AdRequestParams params = new AdRequestParams.AdRequestParamsBuilder().setPlaceId("p").build();
        AdHttp.request(RuntimeEnvironment.getApplication(), url, new HashMap<>(), AdHttp.createBody("{}"),
                AdResponseAdapter.class, JixinAdView.class, TemplateAd.class, "r", params,
                new BridgeSlot.BridgeSlotBuilder().build(), new AdHttp.HttpCallback<TemplateAd, AdResponseAdapter>() {
                    @Override
                    public void onError(AdResponseAdapter dataProcess, int code, String message) {
                        codes.add(code);
                    }

                    @Override
                    public void onSuccess(List<TemplateAd> list) {
                        codes.add(0);
                    }
                });
        return await(() -> codes.isEmpty() ? null : codes.get(0));
    }

    @Test
    public void emptyPlaceIdGetsTheNoAdAnswer() throws Exception {
        Loaded loaded = loadNative("lx", "");
        assertEquals(Integer.valueOf(204), loaded.error);
        assertTrue(adServer.getTracks().isEmpty());
    }

    @Test
    public void bxAnd360RefuseWithoutADeviceIdBeforeAnyRequest() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, null);
        assertEquals(Integer.valueOf(-100811), loadNative("bx", "bx-1").error);
        assertEquals(Integer.valueOf(-100811), loadNative("360api", "q-1").error);
        assertTrue(adServer.getRequests().isEmpty());
    }
}
