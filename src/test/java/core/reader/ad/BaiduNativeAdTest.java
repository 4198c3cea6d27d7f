package core.reader.ad;

import static core.reader.ad.MainNativeAdTest.ancestor;
import static core.reader.ad.MainNativeAdTest.await;
import static core.reader.ad.MainNativeAdTest.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.ad.core.base.info.common.basic.BaseAd;
import app.core.ad.channel.baidu.view.banner.BannerTemplateView;
import app.ad.store.AdKvStore;
import app.core.ad.channel.baidu.view.template.BaiduNativeAd;

/**
 * A main screen site's Baidu source loads through the pools and the Baidu provider's native load,
 * shows in the site's view and reports exposure and click through the ad.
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
    public void baiduSourceShowsInTheSiteViewAndReportsExposureAndClick() throws Exception {
        AdKvStore.saveAdConfig("{\"95\":[{\"cp\":\"baidu\",\"placeId\":\"bd-1\",\"style\":2}]}");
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
