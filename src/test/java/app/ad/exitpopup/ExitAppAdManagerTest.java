package app.ad.exitpopup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.view.dlg.AppTipDialog;
import com.evveza.common.YYUtils;
import com.evveza.server.AppServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import ad.cache.AdExitCache;
import app.ad.core.AppContext;
import app.settings.AppSettings;
import app.ad.core.base.info.AdExtra;
import app.ad.core.base.info.AdInfo2;
import app.ad.insert.ReaderInsertTest;
import app.ad.core.base.info.AdResponse;
import app.ad.core.base.info.common.AdInteractionListener;
import app.ad.store.AdKvStore;
import app.base.ad.screen.bean.DailyRecord;
import app.core.strategy.config.screen.HoverConfig;
import app.reader.ad.core.config.AdProvider;
import app.reader.ad.core.config.AdSdkRegistry;
import app.reader.ad.core.load.listener.PoolLoadListener;
import app.sdk.manager.AdRequest;
import app.sdk.response.popup.ExitAdResponse;
import core.reader.ad.AdConfigSync;
import core.reader.ad.InsertAdProvider;

@RunWith(RobolectricTestRunner.class)
public class ExitAppAdManagerTest {

    /** The main page this test started; destroyed after it, so it leaves EventBus. */
    private ActivityController<MainActivity> mainController;

    @After
    public void destroyMain() {
        if (mainController != null) {
            mainController.pause().stop().destroy();
        }
    }

    /** A popup ad built from the request it answers; showing it reports an exposure at once. */
    static class TestAd implements ExitAdResponse, AdInfo2 {
        final AdRequest request;
        final int price;
        boolean valid = true;
        Activity shownOn;
        int shows;
        final AdExtra extra = new AdExtra();

        TestAd(AdRequest request, int price) {
            this.request = request;
            this.price = price;
        }

        @Override
        public void show(Activity activity, AdInteractionListener listener) {
            shownOn = activity;
            shows++;
            listener.onAdExposed(this);
        }

        @Override
        public AdInfo2 getAdInfo() {
            return this;
        }

        @Override
        public boolean isValid() {
            return valid;
        }

        @Override
        public void onAdDismissed() {
        }

        @Override
        public void destroy() {
            valid = false;
        }

        @Override
        public String getCp() {
            return "test";
        }

        @Override
        public AdExtra getExtra() {
            return extra;
        }

        @Override
        public String getConfigCodeSlot() {
            return "slot";
        }

        @Override
        public String getRealCodeSlot() {
            return "slot";
        }

        @Override
        public String getRequestId() {
            return "req";
        }

        @Override
        public String getRealRequestId() {
            return "req";
        }

        @Override
        public int getAdStyle() {
            return 0;
        }

        @Override
        public int getEcpm() {
            return price;
        }

        @Override
        public float getPriceWeight() {
            return 1f;
        }

        @Override
        public int getSortPrice() {
            return price;
        }

        @Override
        public int getGuaranteedPrice() {
            return 0;
        }

        @Override
        public int getBidPrice() {
            return price;
        }
    }

    /** An ad source answering every request with one TestAd at a fixed bid price. */
    static class TestProvider implements AdProvider {
        final int price;
        final List<TestAd> ads = new ArrayList<>();

        TestProvider(int price) {
            this.price = price;
        }

        @Override
        public void loadAds(Context context, AdRequest request, PoolLoadListener<AdResponse> listener) {
            TestAd ad = new TestAd(request, price);
            ads.add(ad);
            listener.onAdsLoaded(Collections.singletonList(ad));
        }
    }

    @Before
    public void resetSingletons() throws Exception {
        AdSdkRegistry registry = AdSdkRegistry.getInstance();
        for (String name : new String[] {"providers", "pools"}) {
            Field field = AdSdkRegistry.class.getDeclaredField(name);
            field.setAccessible(true);
            Object value = field.get(registry);
            if (value instanceof Map) {
                ((Map<?, ?>) value).clear();
            } else {
                ((Collection<?>) value).clear();
            }
        }
        AdExitCache cache = AdExitCache.getInstance();
        cache.setLoading(false);
        cache.setPopAdConfig(null);
        cache.setDate(null);
        cache.setUnmetEcpmTimes(0);
        ExitAppAdManager.instance = null;
    }

    private static HoverConfig config(int maxCount, int firstMinutes, int intervalMinutes, int minPrice) {
        HoverConfig config = new HoverConfig();
        config.maxCount = maxCount;
        config.firstMinutes = firstMinutes;
        config.intervalMinutes = intervalMinutes;
        config.minPrice = minPrice;
        return config;
    }

    private static ExitAppAdManager manager(HoverConfig config) {
        ExitAppAdManager manager = ExitAppAdManager.getInstance();
        manager.setPopAdConfig(config);
        return manager;
    }

    /** Today's record as an earlier popup left it. */
    private static void shownToday(int showCount, int lastReadTime) {
        DailyRecord record = new DailyRecord();
        record.date = YYUtils.getSimpleDate();
        record.shown = true;
        record.showCount = showCount;
        record.lastReadTime = lastReadTime;
        AdKvStore.saveAppExitInfo(record);
    }

    private static TestProvider provider(int price) {
        TestProvider provider = new TestProvider(price);
        AdSdkRegistry.getInstance().registerProvider(provider);
        return provider;
    }

    private static Activity activity() {
        return Robolectric.buildActivity(Activity.class).create().get();
    }

    private static void back(MainActivity main) {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void tabSwitchPreloadsAndPopupShowsOnceOnTheMainScreenBehindTheQuitDialog() {
        shownToday(1, 0);
        AppSettings.addReadRecord(600, 0);
        TestProvider provider = provider(150);
        ExitAppAdManager manager = manager(config(-1, 0, 0, 100));
        MainActivity main = (mainController = Robolectric.buildActivity(MainActivity.class).setup()).get();
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.main_tab_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, provider.ads.size());
        TestAd ad = provider.ads.get(0);
        assertEquals(84, ad.request.siteId);
        assertEquals(1, ad.request.requestType);
        assertEquals(1, manager.adPool.getCount());
        assertNull(ad.shownOn);

        back(main);
        back(main);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("app_tip_0") instanceof AppTipDialog);
        manager.onActivityResumed(activity());
        assertSame(main, ad.shownOn);
        DailyRecord record = AdKvStore.getAppExitInfoToday();
        assertTrue(record.shown);
        assertEquals(2, record.showCount);
        assertEquals(600, record.lastReadTime);

        manager.onActivityResumed(main);
        assertEquals(1, ad.shows);
        assertEquals(1, provider.ads.size());
    }

    @Test
    public void anAdLoadedWithNoPageAttachedShowsNowhereAndTheNextComesOnTheAttachedPageOnceADay() {
        TestProvider provider = provider(150);
        ExitAppAdManager manager = manager(config(1, 0, 0, 0));
        MainActivity main = (mainController = Robolectric.buildActivity(MainActivity.class).setup()).get();
        // Back from the reader: the preload's ad is taken by the main page's resume, with no page attached.
        manager.onExitReader();
        mainController.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(provider.ads.get(0).shownOn);
        assertNull(AdKvStore.getAppExitInfoToday());

        back(main);
        back(main);
        for (int i = 0; i < 2; i++) {
            manager.onExitReader();
            mainController.pause().stop().restart().start().resume();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, provider.ads.size());
        assertSame(main, provider.ads.get(1).shownOn);
        assertEquals(1, AdKvStore.getAppExitInfoToday().showCount);
    }

    @Test
    public void withNoProviderPreloadFailsAndNothingShows() {
        shownToday(1, 0);
        ExitAppAdManager manager = manager(config(-1, 0, 0, 0));
        manager.onTabChanged();
        assertEquals(0, manager.adPool.getCount());

        Activity activity = activity();
        manager.attach(activity);
        manager.onActivityResumed(activity);
        assertEquals(1, AdKvStore.getAppExitInfoToday().showCount);
    }

    @Test
    public void failedPreloadDoesNotBlockTheNextTabSwitch() {
        shownToday(1, 0);
        ExitAppAdManager manager = manager(config(-1, 0, 0, 0));
        manager.onTabChanged();

        TestProvider provider = provider(100);
        manager.onTabChanged();
        assertEquals(1, provider.ads.size());
        assertEquals(1, manager.adPool.getCount());
    }

    @Test
    public void priceFloorBlocksACheaperAdAndLetsAnEqualBidThrough() {
        shownToday(1, 0);
        TestProvider provider = provider(99);
        ExitAppAdManager manager = manager(config(-1, 0, 0, 100));
        manager.onTabChanged();
        Activity activity = activity();
        manager.attach(activity);

        manager.onActivityResumed(activity);
        assertNull(provider.ads.get(0).shownOn);
        assertEquals(1, manager.adPool.getCount());

        manager.setPopAdConfig(config(-1, 0, 0, 99));
        manager.onActivityResumed(activity);
        assertSame(activity, provider.ads.get(0).shownOn);
    }

    @Test
    public void vipUserGetsNoPopup() {
        shownToday(1, 0);
        TestProvider provider = provider(100);
        ExitAppAdManager manager = manager(config(-1, 0, 0, 0));
        manager.onTabChanged();
        Activity activity = activity();
        manager.attach(activity);

        AppContext.setVipExpireTime(new Date(System.currentTimeMillis() + 3_600_000L));
        manager.onActivityResumed(activity);
        assertNull(provider.ads.get(0).shownOn);

        AppContext.setVipExpireTime(new Date(System.currentTimeMillis() - 1_000L));
        manager.onActivityResumed(activity);
        assertSame(activity, provider.ads.get(0).shownOn);
    }

    @Test
    public void dailyCapBlocksThePopupOnceReached() {
        shownToday(2, 0);
        TestProvider provider = provider(100);
        ExitAppAdManager manager = manager(config(-1, 0, 0, 0));
        manager.onTabChanged();
        Activity activity = activity();
        manager.attach(activity);

        manager.setPopAdConfig(config(2, 0, 0, 0));
        manager.onActivityResumed(activity);
        assertNull(provider.ads.get(0).shownOn);

        manager.setPopAdConfig(config(3, 0, 0, 0));
        manager.onActivityResumed(activity);
        assertSame(activity, provider.ads.get(0).shownOn);
    }

    @Test
    public void beforeTodaysFirstPopupOnlyReadingPastFirstMinutesPreloads() {
        AppSettings.addReadRecord(299, 0);
        TestProvider provider = provider(100);
        ExitAppAdManager manager = manager(config(-1, 5, 0, 0));

        manager.onTabChanged();
        manager.onPageTurn();
        assertEquals(0, provider.ads.size());

        AppSettings.addReadRecord(1, 0);
        manager.onTabChanged();
        assertEquals(0, provider.ads.size());
        manager.onPageTurn();
        assertEquals(1, provider.ads.size());
    }

    @Test
    public void servedConfigShowsTheExitSitesAdOverTheMainScreen() throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(AppServer.DEFAULT_DATA)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        data.add("adConfig", JsonParser.parseString("{\"84\":[{\"cp\":\"guangdiantong\",\"placeId\":\"gdt-exit-app\",\"price\":200}],"
                + "\"popup\":[{\"siteId\":84,\"maxCount\":-1,\"firstMinutes\":0,\"intervalMinutes\":0,\"minPrice\":100}]}"));
        File file = File.createTempFile("exit-app", ".json");
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        AppServer server = AppServer.start(file);
        try {
            AdConfigSync.fetch(RuntimeEnvironment.getApplication());
            AdSdkRegistry.getInstance().registerProvider(new InsertAdProvider());
            MainActivity main = (mainController = Robolectric.buildActivity(MainActivity.class).setup()).get();
            ExitAppAdManager manager = ExitAppAdManager.getInstance();
            for (int i = 0; i < 100 && !manager.canPreload(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            manager.onPageTurn();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, manager.adPool.getCount());

            back(main);
            back(main);
            manager.onActivityResumed(activity());
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ReaderInsertTest.dialogText().contains("GDT interstitial gdt-exit-app"));
            assertEquals(1, AdKvStore.getAppExitInfoToday().showCount);
        } finally {
            server.stop();
        }
    }
}
