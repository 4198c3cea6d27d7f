package app.ad.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.evveza.adserver.AdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.function.Supplier;

import ad.loader.AdListener2;
import ad.loader.model.AdHolder;
import ad.splash.SplashAdListener;
import app.ad.core.AdManager;
import app.ad.core.api.base.feed.BaseFeedAdResponse;
import app.ad.request.AdRequestParams;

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
            public void onLoaded(AdHolder holder) {
            }

            @Override
            public void onLoadFail(int code, String msg) {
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

    /** Shows the ad in a page and taps it; answers the tracking calls of that exposure and click. */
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
        await(() -> adServer.getTracks("click").isEmpty() ? null : true);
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
    public void emptyPlaceIdGetsTheNoAdAnswer() throws Exception {
        Loaded loaded = loadNative("lx", "");
        assertEquals(Integer.valueOf(204), loaded.error);
        assertTrue(adServer.getTracks().isEmpty());
    }
}
