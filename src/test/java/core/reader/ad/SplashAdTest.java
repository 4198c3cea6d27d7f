package core.reader.ad;

import static core.reader.ad.RewardVideoAdTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import java.util.Date;

import app.ad.core.AppContext;
import app.ad.store.AdKvStore;

/**
 * The launcher's splash ad: the sources of the splash site (1001) in the kept ad config load
 * through the registered network loaders, the chosen ad shows in the splash page, and MainActivity
 * opens when it ends or when none comes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SplashAdTest {
    private ActivityController<SplashActivity> controller;

    @After
    public void destroySplash() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private SplashActivity launch(String siteSources) {
        AdKvStore.saveAdConfig("{\"1001\":" + siteSources + "}");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        return controller.get();
    }

    public static TextView findText(View view, String text) {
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

    static View shown(SplashActivity splash, String text) throws InterruptedException {
        return await(() -> findText(splash.getWindow().getDecorView(), text));
    }

    @Test
    public void mainOpensWhenNoSourceFillsOrTheNetworkIsUnknown() throws Exception {
        SplashActivity splash = launch("[{\"cp\":\"jdsdk\",\"placeId\":\"\"},{\"cp\":\"nosuchsdk\",\"placeId\":\"x\"}]");
        Intent next = await(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void vipUserSeesNoSplashAd() throws Exception {
        AppContext.setVipExpireTime(new Date(System.currentTimeMillis() + 3_600_000L));
        SplashActivity splash = launch("[{\"cp\":\"jdsdk\",\"placeId\":\"jd-splash-1\"}]");
        Intent next = await(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(findText(splash.getWindow().getDecorView(), "jd-splash-1"));
    }
}
