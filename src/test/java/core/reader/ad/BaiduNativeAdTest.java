package core.reader.ad;

import static core.reader.ad.MainNativeAdTest.ancestor;
import static core.reader.ad.MainNativeAdTest.await;
import static core.reader.ad.SplashAdTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveza.adreader.R;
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

import app.ad.core.base.info.common.basic.BaseAd;
import app.core.ad.channel.baidu.view.banner.BannerTemplateView;
import app.ad.store.AdKvStore;
import app.core.ad.channel.baidu.view.template.BaiduNativeAd;

/**
 * Baidu sources through the Baidu provider: a main screen site's native ad shows in the site's
 * view and reports exposure and click through the ad; the launcher's splash ad shows and opens
 * the main page when clicked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BaiduNativeAdTest {
    private ActivityController<MainActivity> controller;

    @After
    public void destroyMain() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void baiduSplashShowsOnTheLauncherAndOpensMainWhenClicked() throws Exception {
        AdKvStore.saveAdConfig("{\"1001\":[{\"cp\":\"baidu\",\"placeId\":\"bd-splash\"}]}");
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<SplashActivity> splashController = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        SplashActivity splash = splashController.get();
        View ad = SplashAdTest.shown(splash, "Baidu ad bd-splash");
        assertNotNull(ad);
        ad.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        splashController.pause().stop().destroy();
    }

    @Test
    public void baiduSourceShowsInTheSiteViewAndReportsExposureAndClick() throws Exception {
        AdKvStore.saveAdConfig("{\"95\":[{\"cp\":\"baidu\",\"placeId\":\"bd-1\",\"style\":3}]}");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup sites = controller.get().findViewById(R.id.main_ad_sites);
        TextView title = await(() -> findText(sites, "Baidu ad bd-1"));
        BannerTemplateView view = ancestor(title, BannerTemplateView.class);
        assertNotNull(view);
        assertTrue(view.nativeAd instanceof BaiduNativeAd);
        BaseAd<?> ad = (BaseAd<?>) view.nativeAd;
        assertTrue(ad.shownTime > 0);
        title.performClick();
        assertEquals(1, ad.getClickCount());
    }
}
