package core.reader.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import java.util.function.Supplier;

import app.ad.store.AdKvStore;

/**
 * Each configured network's splash loader, reached from the launcher's splash site (1001) through
 * the engine: its ad shows in the splash page and MainActivity opens once it is skipped; a network
 * that fails falls through to the next level.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SplashNetworksTest {
    private static final String[] NETWORKS = {"oppo", "ruhai", "qtt", "maplehaze", "SHBZ"};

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

    private static <T> T await(Supplier<T> check) throws InterruptedException {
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

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void eachNetworkShowsItsSplashAdThenMainWhenSkipped() throws Exception {
        for (String cp : NETWORKS) {
            String placeId = cp + "-splash-1";
            SplashActivity splash = launch("[{\"cp\":\"" + cp + "\",\"placeId\":\"" + placeId + "\"}]");
            assertNotNull(cp, await(() -> findText(splash.getWindow().getDecorView(), placeId)));
            assertNull(cp, shadowOf(splash).getNextStartedActivity());

            findText(splash.getWindow().getDecorView(), "Skip").performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(cp, MainActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void eachFailingNetworkFallsThroughToTheNextLevel() throws Exception {
        StringBuilder sources = new StringBuilder("[");
        for (int i = 0; i < NETWORKS.length; i++) {
            sources.append("{\"cp\":\"").append(NETWORKS[i]).append("\",\"placeId\":\"\",\"level\":").append(i).append("},");
        }
        sources.append("{\"cp\":\"jdsdk\",\"placeId\":\"last\",\"level\":99}]");
        SplashActivity splash = launch(sources.toString());
        assertNotNull(await(() -> findText(splash.getWindow().getDecorView(), "last")));
    }
}
