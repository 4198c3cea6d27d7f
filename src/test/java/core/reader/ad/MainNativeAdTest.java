package core.reader.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static core.reader.ad.SplashAdTest.findText;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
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

import java.util.function.Supplier;

import ad.kuaishou.loader.KsNativeAdWrapper;
import ad.oppo.feed.banner.OppoBannerNormal;
import ad.oppo.feed.shelf.OppoBookShelfCover;
import app.ad.bookshelf.BookshelfCoverView;
import app.banner.BannerNormalAdView;
import app.bookshelf.BookShelfCoverAdView;
import com.alimm.tanx.core.ad.view.TanxAdView;

import app.ad.core.base.info.common.basic.BaseAd;
import app.ad.gdt.banner.GdtBannerLoader;
import app.reader.ad.core.config.AdSdkRegistry;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.NativeExpressADView;
import app.ad.mixbanner.DualMixBannerAd;
import app.ad.mixbanner.NormalMixBannerAd;
import app.ad.partner.domob.wrapper.DomobNativeAdWrapper;
import app.ad.store.AdKvStore;
import app.ad.tanx.banner.TanxBannerNormalView;
import app.core.ad.platform.kuaishou.view.banner.KsBannerAdView;

/**
 * The main screen's ad sites (15 and 95): their sources in the kept ad config load through the
 * pools and the networks' native loaders, and the chosen ad shows in the view its source's style
 * names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MainNativeAdTest {
    private ActivityController<MainActivity> controller;

    @After
    public void destroyMain() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private ViewGroup openMain(String config) {
        AdKvStore.saveAdConfig(config);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get().findViewById(R.id.main_ad_sites);
    }

    static <T> T await(Supplier<T> check) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = check.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** A tap where a user would touch: down and up at the view's centre, sent to its window. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <V> V ancestor(View view, Class<V> type) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (type.isInstance(v)) {
                return type.cast(v);
            }
        }
        return null;
    }

    @Test
    public void bookshelfSiteShowsBeiZiAdInTheCoverView() throws Exception {
        ViewGroup sites = openMain("{\"15\":[{\"cp\":\"SHBZ\",\"placeId\":\"bz-shelf\",\"style\":1}]}");
        TextView title = await(() -> findText(sites, "BeiZi ad bz-shelf"));
        assertNotNull(title);
        assertNotNull(ancestor(title, BookshelfCoverView.class));
        assertEquals(1, SplashNetworksTest.reports("广告曝光", "bz-shelf"));
    }

    @Test
    public void higherPricedSourceOfALevelWinsAndShowsInTheViewItsStyleNames() throws Exception {
        ViewGroup sites = openMain("{\"15\":[{\"cp\":\"SHBZ\",\"placeId\":\"bz\",\"price\":100,\"style\":1},"
                + "{\"cp\":\"kuaishou\",\"placeId\":\"2002\",\"price\":300,\"style\":3},"
                + "{\"cp\":\"hcsdk\",\"placeId\":\"hc-1\",\"price\":200}]}");
        TextView desc = await(() -> findText(sites, "Kuaishou ad 2002 #1"));
        assertNotNull(ancestor(desc, KsBannerAdView.class));
        assertNull(findText(sites, "BeiZi ad bz"));
    }

    @Test
    public void kuaishouWinnerIsToldTheSecondPriceAsItsBid() throws Exception {
        ViewGroup sites = openMain("{\"15\":[{\"cp\":\"kuaishou\",\"placeId\":\"2002\",\"price\":300,\"style\":3},"
                + "{\"cp\":\"hcsdk\",\"placeId\":\"hc-1\",\"price\":200}]}");
        KsBannerAdView view = ancestor(await(() -> findText(sites, "Kuaishou ad 2002 #1")), KsBannerAdView.class);
        assertEquals(200, ((KsNativeAdWrapper) view.nativeAd).nativeAd.getECPM());
    }

    @Test
    public void tanxBannerShowsInItsTanxContainerAndReportsExposureAndClick() throws Exception {
        ViewGroup sites = openMain("{\"95\":[{\"cp\":\"tanxsdk\",\"placeId\":\"tx-1\",\"style\":3}]}");
        TextView title = await(() -> findText(sites, "Tanx ad tx-1"));
        TanxBannerNormalView view = ancestor(title, TanxBannerNormalView.class);
        assertNotNull(view);
        assertTrue(view.rootView instanceof TanxAdView);
        BaseAd<?> ad = (BaseAd<?>) view.nativeAd;
        assertEquals(1, SplashNetworksTest.reports("广告曝光", "tx-1"));
        title.performClick();
        assertEquals(1, ad.getClickCount());
    }

    @Test
    public void biddingAdBelowItsFloorIsDroppedAndTheNextLevelShows() throws Exception {
        ViewGroup sites = openMain("{\"15\":[{\"cp\":\"kuaishou\",\"placeId\":\"3003\",\"price\":100,\"bidding\":true},"
                + "{\"cp\":\"maplehaze\",\"placeId\":\"mh-next\",\"level\":1,\"style\":3}]}");
        TextView title = await(() -> findText(sites, "Maplehaze ad mh-next"));
        assertNotNull(ancestor(title, BannerNormalAdView.class));
        assertNull(findText(sites, "Kuaishou ad 3003 #1"));
        assertEquals(1, SplashNetworksTest.reports("广告曝光", "mh-next"));
    }

    @Test
    public void biddingNetworkPastItsLastLevelIsNotAskedInTheNextRound() throws Exception {
        ViewGroup sites = openMain("{\"15\":[{\"cp\":\"SHBZ\",\"placeId\":\"bz-bid\",\"price\":100000,\"bidding\":true},"
                + "{\"cp\":\"kuaishou\",\"placeId\":\"0\",\"style\":3},{\"cp\":\"kuaishou\",\"placeId\":\"4005\",\"level\":1,\"style\":3}]}");
        assertNotNull(await(() -> findText(sites, "Kuaishou ad 4005 #1")));
    }

    @Test
    public void domobAdShowsInTheMixBannerAndIsMarkedReadyWhenExposed() throws Exception {
        ViewGroup sites = openMain("{\"95\":[{\"cp\":\"domob\",\"placeId\":\"dm-1\",\"style\":3}]}");
        TextView title = await(() -> findText(sites, "Domob ad dm-1"));
        NormalMixBannerAd view = ancestor(title, NormalMixBannerAd.class);
        assertNotNull(view);
        assertTrue(((DomobNativeAdWrapper) view.nativeAd).readyToNotify);
        assertEquals(1, SplashNetworksTest.reports("广告曝光", "dm-1"));
    }

    @Test
    public void eachNetworkShowsTheViewItsSourcesStyleNames() throws Exception {
        ViewGroup sites = openMain("{\"15\":[{\"cp\":\"maplehaze\",\"placeId\":\"mh-1\",\"style\":1}],"
                + "\"95\":[{\"cp\":\"domob\",\"placeId\":\"dm-4\",\"style\":4}]}");
        assertNotNull(ancestor(await(() -> findText(sites, "Maplehaze ad mh-1")), BookShelfCoverAdView.class));
        assertNotNull(ancestor(await(() -> findText(sites, "Domob ad dm-4")), DualMixBannerAd.class));
    }

    @Test
    public void evvitraFeedAdShowsInTheCoverViewAndReportsExposureAndClick() throws Exception {
        ViewGroup sites = openMain("{\"15\":[{\"cp\":\"ruishisdk\",\"placeId\":\"rs-1\",\"style\":1}]}");
        TextView title = await(() -> findText(sites, "Evvitra ad rs-1"));
        BookshelfCoverView view = ancestor(title, BookshelfCoverView.class);
        assertNotNull(view);
        BaseAd<?> ad = (BaseAd<?>) view.nativeAd;
        assertNotNull(await(() -> ad.shownTime > 0 ? ad : null));
        // The network hands the ad in twice (alone, then as a batch); the shown ad stays live.
        assertNotNull(((ad.feed.NativeFeedAd) ad).nativeAdvert);
        title.performClick();
        assertEquals(1, ad.getClickCount());
        assertEquals(1, SplashNetworksTest.reports("广告曝光", "rs-1"));
    }

    @Test
    public void huichuanAdShowsInTheSharedCoverViewAndReportsExposureAndClick() throws Exception {
        ViewGroup sites = openMain("{\"15\":[{\"cp\":\"hcsdk\",\"placeId\":\"hc-1\",\"style\":1}]}");
        TextView title = await(() -> findText(sites, "Huichuan ad hc-1"));
        BookshelfCoverView view = ancestor(title, BookshelfCoverView.class);
        assertNotNull(view);
        BaseAd<?> ad = (BaseAd<?>) view.nativeAd;
        assertNotNull(await(() -> ad.shownTime > 0 ? ad : null));
        title.performClick();
        assertEquals(1, ad.getClickCount());
    }

    @Test
    public void huichuanAdCountsATapOnItsImage() throws Exception {
        ViewGroup sites = openMain("{\"15\":[{\"cp\":\"hcsdk\",\"placeId\":\"hc-1\",\"style\":1}]}");
        BookshelfCoverView view = ancestor(await(() -> findText(sites, "Huichuan ad hc-1")), BookshelfCoverView.class);
        view.findViewById(R.id.ad_native_image).performClick();
        assertEquals(1, ((BaseAd<?>) view.nativeAd).getClickCount());
    }

    @Test
    public void winnerWithoutAViewGivesWayToTheNextBestAd() throws Exception {
        // Baidu has no bookshelf cover view (style 1).
        ViewGroup sites = openMain("{\"15\":[{\"cp\":\"baidu\",\"placeId\":\"bd-9\",\"price\":900,\"style\":1},"
                + "{\"cp\":\"SHBZ\",\"placeId\":\"bz-next\",\"price\":100,\"style\":1}]}");
        assertNotNull(await(() -> findText(sites, "BeiZi ad bz-next")));
        assertNull(findText(sites, "Baidu ad bd-9"));
    }

    @Test
    public void evvitraBannerShowsInItsMixBanner() throws Exception {
        ViewGroup sites = openMain("{\"95\":[{\"cp\":\"ruishisdk\",\"placeId\":\"rs-95\",\"style\":3}]}");
        TextView title = await(() -> findText(sites, "Evvitra ad rs-95"));
        assertNotNull(ancestor(title, app.ad.mixbanner2.MixBannerNormalAd.class));
    }

    @Test
    public void evvitraFeedLoadFailureLetsTheNextLevelShow() throws Exception {
        ViewGroup sites = openMain("{\"15\":[{\"cp\":\"ruishisdk\",\"placeId\":\"\",\"price\":900},"
                + "{\"cp\":\"SHBZ\",\"placeId\":\"bz-next\",\"level\":1,\"style\":1}]}");
        assertNotNull(await(() -> findText(sites, "BeiZi ad bz-next")));
    }

    @Test
    public void sitePoolFallsBackToItsDefaultSourceWhenTheLevelsGiveNoAd() throws Exception {
        ViewGroup sites = openMain("{\"95\":[{\"cp\":\"kuaishou\",\"placeId\":\"0\"},"
                + "{\"cp\":\"SHBZ\",\"placeId\":\"bz-default\",\"isDefault\":true}]}");
        assertNotNull(await(() -> findText(sites, "BeiZi ad bz-default")));
    }

    @Test
    public void siteWhoseSourcesAllFailShowsNoAdView() throws Exception {
        ViewGroup sites = openMain("{\"15\":[{\"cp\":\"SHBZ\",\"placeId\":\"bz-shelf\"}],"
                + "\"95\":[{\"cp\":\"SHBZ\",\"placeId\":\"\"},{\"cp\":\"nosuchsdk\",\"placeId\":\"x\"}]}");
        assertNotNull(await(() -> findText(sites, "BeiZi ad bz-shelf")));
        assertNotNull(await(() -> sites.getChildCount() == 1 ? sites : null));
        assertEquals(15, sites.getChildAt(0).getTag());
    }

    @Test
    public void oppoAdsShowInTheOppoViewsAndTheBannerTakesDownloadClicks() throws Exception {
        ViewGroup sites = openMain("{\"15\":[{\"cp\":\"oppo\",\"placeId\":\"op-shelf\"}],"
                + "\"95\":[{\"cp\":\"oppo\",\"placeId\":\"op-banner\",\"style\":3}]}");
        assertNotNull(ancestor(await(() -> findText(sites, "OPPO ad op-shelf")), OppoBookShelfCover.class));
        OppoBannerNormal banner = ancestor(await(() -> findText(sites, "OPPO ad op-banner")), OppoBannerNormal.class);
        BaseAd<?> ad = (BaseAd<?>) banner.nativeAd;
        assertTrue(ad.shownTime > 0);
        assertEquals(View.VISIBLE, banner.clickView2.getVisibility());
        banner.clickView1.performClick();
        banner.clickView2.performClick();
        assertEquals(2, ad.getClickCount());
        assertEquals(1, SplashNetworksTest.reports("广告曝光", "op-banner"));
        assertEquals(2, SplashNetworksTest.reports("广告点击", "op-banner"));
    }

    @Test
    public void gdtSourceShowsItsBannerAtABannerStyleAndItsExpressAdOtherwise() throws Exception {
        ViewGroup sites = openMain("{\"95\":[{\"cp\":\"guangdiantong\",\"placeId\":\"gdt-95\",\"style\":3}],"
                + "\"15\":[{\"cp\":\"guangdiantong\",\"placeId\":\"gdt-15\",\"style\":1}]}");
        TextView banner = await(() -> findText(sites, "GDT banner gdt-95"));
        tap(banner);
        assertEquals(1, SplashNetworksTest.reports("广告曝光", "gdt-95"));
        assertEquals(1, SplashNetworksTest.reports("广告点击", "gdt-95"));
        assertEquals(0, SplashNetworksTest.reports("广告关闭", "gdt-95"));
        tap(findText(ancestor(banner, UnifiedBannerView.class), "Close"));
        assertEquals(1, SplashNetworksTest.reports("广告关闭", "gdt-95"));
        int width = sites.getResources().getDisplayMetrics().widthPixels;
        TextView express = await(() -> findText(sites, "GDT express gdt-15 " + width + "x0"));
        tap(express);
        assertEquals(1, SplashNetworksTest.reports("广告点击", "gdt-15"));
        assertEquals(0, SplashNetworksTest.reports("广告关闭", "gdt-15"));
        tap(findText(ancestor(express, NativeExpressADView.class), "Close"));
        assertEquals(1, SplashNetworksTest.reports("广告关闭", "gdt-15"));
    }

    @Test
    public void gdtTemplateAdBeatenByAHigherPricedNativeAdIsDestroyedOneThatWinsTakesItsView() throws Exception {
        GdtBannerLoader gdt = new GdtBannerLoader();
        AdSdkRegistry.getInstance().registerTemplateLoader("gdt-kept", (context, slot, control) -> gdt.load(context, slot, control));
        ViewGroup sites = openMain("{\"15\":[{\"cp\":\"gdt-kept\",\"placeId\":\"g-1\",\"price\":100,\"style\":3},"
                + "{\"cp\":\"SHBZ\",\"placeId\":\"bz-win\",\"price\":300,\"style\":1}]}");
        assertNotNull(await(() -> findText(sites, "BeiZi ad bz-win")));
        assertNull(findText(sites, "GDT banner g-1"));
        assertFalse(gdt.bannerView.isValid());

        // A template ad that wins takes the view it shows in as its click view.
        destroyMain();
        ViewGroup shown = openMain("{\"95\":[{\"cp\":\"gdt-kept\",\"placeId\":\"g-2\",\"style\":3}]}");
        assertSame(gdt.bannerView, ancestor(await(() -> findText(shown, "GDT banner g-2")), UnifiedBannerView.class));
        assertSame(gdt.bannerView, gdt.ad.getAdView().view);
    }
}
