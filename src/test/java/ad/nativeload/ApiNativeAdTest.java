package ad.nativeload;

import static core.reader.ad.SplashAdTest.findText;
import static core.reader.ad.RewardVideoAdTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adserver.AdServer;
import com.evveza.thirdparty.api.ui.activity.ApiWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;


import ad.bidding.PriceEncoder;
import app.ad.bookshelf.BookshelfCoverView;
import app.ad.store.AdKvStore;

/**
 * An API source at a main screen's native site: its list ad loads through NativeAdLoader, shows
 * wrapped in NativeAdWrapper in the site's view, and its exposure and click reach the ad server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ApiNativeAdTest {
    private AdServer adServer;
    private ActivityController<MainActivity> controller;

    @Before
    public void startAdServer() throws Exception {
        adServer = AdServer.start();
    }

    @After
    public void stopAll() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        adServer.stop();
    }

    /** Shows the source's list ad at site 15 and taps its title; the ad, once its click was tracked. */
    private NativeAdWrapper showAndTap(String cp, String placeId, String extra) throws Exception {
        AdKvStore.saveAdConfig("{\"15\":[{\"cp\":\"" + cp + "\",\"placeId\":\"" + placeId + "\",\"style\":1" + extra + "}]}");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup sites = controller.get().findViewById(R.id.main_ad_sites);
        TextView title = await(() -> findText(sites, "Ad " + placeId));
        assertNotNull(title);
        View view = title;
        while (!(view instanceof BookshelfCoverView)) {
            view = (View) view.getParent();
        }
        NativeAdWrapper ad = (NativeAdWrapper) ((BookshelfCoverView) view).nativeAd;
        assertNotNull(await(() -> adServer.getTracks("imp").isEmpty() ? null : adServer.getTracks("imp")));

        long down = SystemClock.uptimeMillis();
        title.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10f, 20f, 0));
        title.dispatchTouchEvent(MotionEvent.obtain(down, down + 80, MotionEvent.ACTION_UP, 12f, 22f, 0));
        assertNotNull(await(() -> adServer.getTracks("click").isEmpty() ? null : adServer.getTracks("click")));
        return ad;
    }

    @Test
    public void huaweiListAdShowsInTheCoverViewAndReportsExposureAndClick() throws Exception {
        NativeAdWrapper ad = showAndTap("huaweiapi", "hw-15", ",\"price\":250");
        assertEquals("/track/win?src=huawei&slot=hw-15&loss=0&price=" + PriceEncoder.encodePrice(250), adServer.getTracks("win").get(0));
        String exposure = adServer.getTracks("imp").get(0);
        assertTrue(exposure, exposure.matches("/track/imp\\?src=huawei&slot=hw-15&w=[1-9]\\d*&h=[1-9]\\d*&density=[0-9.]+"));
        String click = adServer.getTracks("click").get(0);
        assertTrue(click, click.startsWith("/track/click?src=huawei&slot=hw-15&dx=10&dy=20&ux=12&uy=22"));
        assertEquals(1, ad.getClickCount());
    }

    @Test
    public void anAdInfoAdReportsItsShowAndClickAndOpensItsServedLandingPageWhenTheUserComesBack() throws Exception {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.adapp";
        app.activityInfo.name = "com.example.adapp.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("adinfo://open/ev-15")), app);
        showAndTap("evveza", "ev-15", ",\"openBrowser\":true");
        assertEquals("/track/imp?src=adinfo&code=ev-15", await(() -> adServer.getTracks("imp").isEmpty() ? null : adServer.getTracks("imp").get(0)));
        assertEquals("/track/click?src=adinfo&code=ev-15", adServer.getTracks("click").get(0));
        ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
        assertEquals("adinfo://open/ev-15", shadowApp.getNextStartedActivity().getDataString());

        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        Intent landing = shadowApp.getNextStartedActivity();
        assertEquals(ApiWebActivity.class.getName(), landing.getComponent().getClassName());
        assertEquals(adServer.getBase() + "/landing/ev-15", landing.getStringExtra("url"));
    }
}
