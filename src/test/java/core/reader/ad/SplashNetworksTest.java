package core.reader.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewRootImpl;

import com.evveza.adreader.activity.SplashActivity;
import com.evveza.adreader.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import app.ad.store.AdKvStore;

/**
 * Each configured network's splash loader, reached from the launcher's splash site (1001) through
 * the engine: its ad shows in the splash page and MainActivity opens once it is skipped; a network
 * that fails falls through to the next level.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SplashNetworksTest {
    private static final String[] NETWORKS = {"oppo", "ruhai", "qtt", "maplehaze", "SHBZ", "ruishisdk", "fanweisdk", "domob", "toutiao", "tanxsdk", "jdsdk"};

    private ActivityController<SplashActivity> controller;

    @After
    public void destroySplash() {
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    private SplashActivity launch(String siteSources) {
        destroySplash();
        AdKvStore.saveAdConfig("{\"1001\":" + siteSources + "}");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        // The page's window comes on screen, as on a device.
        ((ViewRootImpl) controller.get().getWindow().getDecorView().getParent()).dispatchAppVisibility(true);
        return controller.get();
    }

    /**
     * How often the ad layer reported the event (广告曝光, 广告点击, 广告关闭) of an ad of the
     * network or code id named.
     */
    public static long reports(String event, String cpOrCodeId) {
        return ShadowLog.getLogsForTag("YYAdLog").stream()
                .filter(log -> log.msg.startsWith(event) && log.msg.contains(" " + cpOrCodeId + " ")).count();
    }

    @Test
    public void eachNetworkShowsItsSplashAdThenMainWhenSkipped() throws Exception {
        for (String cp : NETWORKS) {
            ShadowLog.clear();
            String placeId = cp + "-splash-1";
            SplashActivity splash = launch("[{\"cp\":\"" + cp + "\",\"placeId\":\"" + placeId + "\"}]");
            assertNotNull(cp, SplashAdTest.shown(splash, placeId));
            assertNull(cp, shadowOf(splash).getNextStartedActivity());
            assertEquals(cp, 1, reports("广告曝光", cp));
            assertEquals(cp, 1, reports("广告View展示", cp));

            SplashAdTest.findText(splash.getWindow().getDecorView(), "Skip").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(cp, 1, reports("广告关闭", cp));
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(cp, MainActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void shownSplashAdPausesAndResumesWithItsPage() throws Exception {
        launch("[{\"cp\":\"oppo\",\"placeId\":\"oppo-p\"}]");
        assertNotNull(SplashAdTest.shown(controller.get(), "oppo-p"));
        controller.pause();
        assertEquals(1, reports("广告暂停", "oppo"));
        controller.resume();
        assertEquals(1, reports("广告恢复", "oppo"));
    }

    @Test
    public void pangleMediationShowsItsCustomDmSplashAdThenMainWhenSkipped() throws Exception {
        SplashActivity splash = launch("[{\"cp\":\"toutiao\",\"placeId\":\"gm-splash-1\",\"customAdn\":\"dm-gm-1\"}]");
        assertNotNull(SplashAdTest.shown(splash, "dm-gm-1"));

        SplashAdTest.findText(splash.getWindow().getDecorView(), "Skip").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void higherPricedNetworkOfALevelWinsAndFirstListedOnEqualPrice() throws Exception {
        SplashActivity splash = launch("[{\"cp\":\"oppo\",\"placeId\":\"oppo-100\",\"price\":100},"
                + "{\"cp\":\"qtt\",\"placeId\":\"qtt-300\",\"price\":300},"
                + "{\"cp\":\"jdsdk\",\"placeId\":\"jd-300\",\"price\":300},"
                + "{\"cp\":\"toutiao\",\"placeId\":\"tt-200\",\"price\":200}]");
        assertNotNull(SplashAdTest.shown(splash, "qtt-300"));
        assertNull(SplashAdTest.findText(splash.getWindow().getDecorView(), "jd-300"));
        assertNull(SplashAdTest.findText(splash.getWindow().getDecorView(), "oppo-100"));
        assertNull(SplashAdTest.findText(splash.getWindow().getDecorView(), "tt-200"));
    }

    @Test
    public void eachFailingNetworkFallsThroughToTheNextLevel() throws Exception {
        StringBuilder sources = new StringBuilder("[");
        for (int i = 0; i < NETWORKS.length; i++) {
            sources.append("{\"cp\":\"").append(NETWORKS[i]).append("\",\"placeId\":\"\",\"level\":").append(i).append("},");
        }
        sources.append("{\"cp\":\"jdsdk\",\"placeId\":\"last\",\"level\":99}]");
        SplashActivity splash = launch(sources.toString());
        assertNotNull(SplashAdTest.shown(splash, "last"));
    }
}
