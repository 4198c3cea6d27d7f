package core.reader.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.torvalia.ptgapi.component.TrackingView;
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

import app.ad.store.AdKvStore;

/**
 * Each configured network's splash loader, reached from the launcher's splash site (1001) through
 * the engine: its ad shows in the splash page and MainActivity opens once it is skipped; a network
 * that fails falls through to the next level.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SplashNetworksTest {
    private static final String[] NETWORKS = {"oppo", "ruhai", "qtt", "maplehaze", "SHBZ", "ruishisdk", "fanweisdk", "domob", "toutiao", "tanxsdk"};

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
        return controller.get();
    }

    @Test
    public void eachNetworkShowsItsSplashAdThenMainWhenSkipped() throws Exception {
        for (String cp : NETWORKS) {
            String placeId = cp + "-splash-1";
            SplashActivity splash = launch("[{\"cp\":\"" + cp + "\",\"placeId\":\"" + placeId + "\"}]");
            assertNotNull(cp, SplashAdTest.shown(splash, placeId));
            assertNull(cp, shadowOf(splash).getNextStartedActivity());

            SplashAdTest.findText(splash.getWindow().getDecorView(), "Skip").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(cp, MainActivity.class.getName(), next.getComponent().getClassName());
        }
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
    public void ptgSplashShowsThroughTheSdkApiLayerWhichTracksItsShow() throws Exception {
        SplashActivity splash = launch("[{\"cp\":\"fanweisdk\",\"placeId\":\"ptg-1\"}]");
        ViewGroup ad = (ViewGroup) SplashAdTest.shown(splash, "ptg-1").getParent();
        assertTrue(ad.getChildAt(ad.getChildCount() - 1) instanceof TrackingView);
    }

    @Test
    public void higherPricedNetworkOfALevelWins() throws Exception {
        SplashActivity splash = launch("[{\"cp\":\"oppo\",\"placeId\":\"oppo-100\",\"price\":100},"
                + "{\"cp\":\"qtt\",\"placeId\":\"qtt-300\",\"price\":300},"
                + "{\"cp\":\"toutiao\",\"placeId\":\"tt-200\",\"price\":200}]");
        assertNotNull(SplashAdTest.shown(splash, "qtt-300"));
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
