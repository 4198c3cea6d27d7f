package core.reader.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evveza.adreader.activity.SplashActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.server.AppServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;

/**
 * The start with the app's server up: the application fetches the served ad config, and the launcher shows the
 * splash source it names (JD) until the ad is skipped, then opens MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SplashStartTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Up before the application starts, so the start's fetch reaches it.
        server = AppServer.start(new File("src/test/resources/server/splash-data.json"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void launcherShowsServedJdSplashAdThenMainWhenSkipped() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        SplashActivity splash = controller.get();
        assertNotNull(SplashAdTest.shown(splash, "jd-served-1001"));
        assertNull(shadowOf(splash).getNextStartedActivity());

        SplashAdTest.findText(splash.getWindow().getDecorView(), "Skip").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        controller.pause().stop().destroy();
    }
}
