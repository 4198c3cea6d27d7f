package app.ad.source;

import static core.reader.ad.SplashAdTest.findText;
import static core.reader.ad.RewardVideoAdTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveza.adreader.activity.SplashActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adserver.AdServer;
import com.evveza.server.AppServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import core.reader.ad.AdConfigSync;

/**
 * The API ad sources at the splash site (1001): the served ad config names a source, its loader asks
 * the ad server stand-in over HTTP, and the parsed ad shows in the splash page; exposure and click
 * reach the tracking URLs of the answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ApiSplashTest {
    private AdServer adServer;
    private AppServer appServer;
    private ActivityController<SplashActivity> controller;

    @Before
    public void startAdServer() throws Exception {
        adServer = AdServer.start();
    }

    @After
    public void stopAll() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (appServer != null) {
            appServer.stop();
        }
        adServer.stop();
    }

    /** Serves sources as the splash site's config from the app's server and starts the launcher. */
    private SplashActivity launch(String sources) throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File(AppServer.DEFAULT_DATA).toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        data.add("adConfig", JsonParser.parseString("{\"1001\":" + sources + "}"));
        File file = File.createTempFile("app-data", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        appServer = AppServer.start(file);
        AdConfigSync.fetch(RuntimeEnvironment.getApplication());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        return controller.get();
    }

    private static TextView shown(SplashActivity splash, String text) throws InterruptedException {
        return await(() -> findText(splash.getWindow().getDecorView(), text));
    }

    /** A finger tap on the view: down at (10, 20), up at (12, 22), as the user makes it. */
    private static void tap(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10f, 20f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 80, MotionEvent.ACTION_UP, 12f, 22f, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String awaitTrack(String kind) throws InterruptedException {
        return await(() -> adServer.getTracks(kind).isEmpty() ? null : adServer.getTracks(kind).get(0));
    }

    @Test
    public void huaweiSourceShowsItsAdAndReportsExposureAndClickWithItsMacrosFilled() throws Exception {
        SplashActivity splash = launch("[{\"cp\":\"huaweiapi\",\"placeId\":\"hw-3\",\"timeout\":3000}]");
        TextView title = shown(splash, "Ad hw-3");
        assertNotNull(title);
        String exposure = awaitTrack("imp");
        assertTrue(exposure, exposure.matches("/track/imp\\?src=huawei&slot=hw-3&w=[1-9]\\d*&h=[1-9]\\d*&density=[0-9.]+"));

        tap((View) title.getParent());
        String click = awaitTrack("click");
        assertTrue(click, click.matches("/track/click\\?src=huawei&slot=hw-3&dx=10&dy=20&ux=12&uy=22&dt=\\d+&ut=\\d+&sld=0"));
    }

    @Test
    public void jixinSourceShowsItsAdAndReportsExposureAndClickWithItsMacrosFilled() throws Exception {
        SplashActivity splash = launch("[{\"cp\":\"jixin\",\"placeId\":\"jx-9\",\"timeout\":3000}]");
        TextView title = shown(splash, "Ad jx-9");
        assertNotNull(title);
        assertNotNull(awaitTrack("imp"));

        tap((View) title.getParent());
        String click = awaitTrack("click");
        assertTrue(click, click.matches("/track/click\\?src=jixin&slot=jx-9&dx=10.0&dy=20.0&ux=12.0&uy=22.0&ts=\\d+"));
    }

    @Test
    public void apiSplashClosesAtItsServedSkipTimeOrWhenSkippedAndMainOpens() throws Exception {
        SplashActivity splash = launch("[{\"cp\":\"jixin\",\"placeId\":\"jx-9\",\"timeout\":3000,\"skipTime\":2}]");
        assertNotNull(shown(splash, "Ad jx-9"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        controller.pause().stop().destroy();
        appServer.stop();
        splash = launch("[{\"cp\":\"xwuad\",\"placeId\":\"xw-5\",\"timeout\":3000}]");
        assertNotNull(shown(splash, "Ad xw-5"));
        shown(splash, "跳过").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void kdxfSourceNeedsADeviceIdThenShowsItsAdAndReportsThePriceAndClick() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        SplashActivity splash = launch("[{\"cp\":\"kdxf\",\"placeId\":\"kd-4\",\"timeout\":3000}]");
        TextView title = shown(splash, "Ad kd-4");
        assertNotNull(title);
        String exposure = awaitTrack("imp");
        assertTrue(exposure, exposure.matches("/track/imp\\?src=kdxf&slot=kd-4&price=[A-Za-z0-9_=-]+&ts=\\d+"));

        tap((View) title.getParent());
        String click = awaitTrack("click");
        assertTrue(click, click.matches("/track/click\\?src=kdxf&slot=kd-4&dx=10.0&dy=20.0&ux=12.0&uy=22.0&ts=\\d+"));
    }

    @Test
    public void kdxfSourceWithoutADeviceIdAsksNoServer() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, null);
        SplashActivity splash = launch("[{\"cp\":\"kdxf\",\"placeId\":\"kd-4\",\"timeout\":3000}]");
        Intent next = await(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(adServer.getRequests().isEmpty());
    }

    @Test
    public void bxSourceShowsItsDspAnswerAndFillsTheMacrosTheAnswerNames() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        SplashActivity splash = launch("[{\"cp\":\"bx\",\"placeId\":\"bx-2\",\"timeout\":3000}]");
        TextView title = shown(splash, "Ad bx-2");
        assertNotNull(title);
        String exposure = awaitTrack("imp");
        assertTrue(exposure, exposure.matches("/track/imp\\?src=bx&slot=bx-2&req=[0-9a-f-]+&ts=\\d+"));

        tap((View) title.getParent());
        String click = awaitTrack("click");
        assertTrue(click, click.matches("/track/click\\?src=bx&slot=bx-2&dx=10&dy=20&ux=12&uy=22&w=\\d+&h=\\d+&ts=\\d+"));
    }

    @Test
    public void xwSourceSendsItsTokenAndShowsItsAdWithExposureAndClick() throws Exception {
        SplashActivity splash = launch("[{\"cp\":\"xwuad\",\"placeId\":\"xw-5\",\"timeout\":3000}]");
        TextView title = shown(splash, "Ad xw-5");
        assertNotNull(title);
        assertEquals("/get/ads/v2/request.do?token=", adServer.getRequests().get(0));
        assertTrue(awaitTrack("imp").startsWith("/track/imp?src=xwuad&slot=xw-5&req="));

        tap((View) title.getParent());
        String click = awaitTrack("click");
        assertTrue(click, click.matches("/track/click\\?src=xwuad&slot=xw-5&dx=10.0&dy=20.0&ux=12.0&uy=22.0&w=\\d+&h=\\d+&ts=\\d+"));
    }

    @Test
    public void s360SourceShowsItsAdAndSendsTheTouchOfTheClick() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        SplashActivity splash = launch("[{\"cp\":\"360api\",\"placeId\":\"q-8\",\"timeout\":3000}]");
        TextView title = shown(splash, "Ad q-8");
        assertNotNull(title);
        assertTrue(awaitTrack("imp"), awaitTrack("imp").matches("/track/imp\\?src=360&slot=q-8&ts=.*&wp=[\\w-]+=*"));

        tap((View) title.getParent());
        String click = awaitTrack("click");
        assertTrue(click, click.matches("/track/click\\?src=360&slot=q-8&dx=10.0&dy=20.0&ux=12.0&uy=22.0&ts=\\d+"));
    }

    @Test
    public void noAdAnswerLeavesTheSplashEmptyAndOpensMain() throws Exception {
        SplashActivity splash = launch("[{\"cp\":\"jixin\",\"placeId\":\"\",\"timeout\":3000}]");
        Intent next = await(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(adServer.getRequests().isEmpty());
        ViewGroup container = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(0, container.getChildCount());
        assertTrue(adServer.getTracks().isEmpty());
    }

    @Test
    public void adInfoSourceShowsItsAdAndOpensItsPageInTheBrowserOnClick() throws Exception {
        SplashActivity splash = launch("[{\"cp\":\"evveza\",\"placeId\":\"info-7\",\"timeout\":3000}]");
        TextView title = shown(splash, "Ad info-7");
        assertNotNull(title);
        assertTrue(adServer.getRequests().get(0).startsWith("/api/ad/info/get?code=info-7&ts="));

        ((View) title.getParent()).performClick();
        // The browser switch is on until the app stores otherwise, so the page opens in the browser.
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(adServer.getBase() + "/landing/info-7", page.getDataString());
    }
}
