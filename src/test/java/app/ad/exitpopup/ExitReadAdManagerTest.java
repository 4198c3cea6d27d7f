package app.ad.exitpopup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

import ad.cache.AdExitCache;
import app.settings.AppSettings;
import app.core.strategy.config.screen.HoverConfig;
import app.reader.ad.core.config.AdSdkRegistry;

/**
 * The exit-reading popup's rules: reading time before the first show and between shows, and the
 * run of checks whose best bid stayed under the floor.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitReadAdManagerTest {

    @Before
    public void reset() throws Exception {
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
        AdExitCache.getInstance().setUnmetEcpmTimes(0);
        ExitReadAdManager.instance = null;
    }

    private static ExitReadAdManager manager(int firstMinutes, int intervalMinutes, int minPrice, int maxUnmetTimes) {
        HoverConfig config = new HoverConfig();
        config.maxCount = -1;
        config.firstMinutes = firstMinutes;
        config.intervalMinutes = intervalMinutes;
        config.minPrice = minPrice;
        config.maxUnmetTimes = maxUnmetTimes;
        ExitReadAdManager manager = ExitReadAdManager.getInstance();
        manager.updateConfig(config);
        return manager;
    }

    @Test
    public void readingTimeGatesTheFirstShowAndTheNext() {
        ExitAppAdManagerTest.TestProvider provider = new ExitAppAdManagerTest.TestProvider(100);
        AdSdkRegistry.getInstance().registerProvider(provider);
        AppSettings.addReadRecord(299, 0);
        ExitReadAdManager manager = manager(5, 2, 0, 0);
        assertFalse(manager.canPreload());

        AppSettings.addReadRecord(1, 0);
        manager.onPageTurn(11, 7);
        assertEquals(1, provider.ads.size());
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        manager.setTopActivity(activity);
        manager.onActivityResumed(activity);
        assertSame(activity, provider.ads.get(0).shownOn);

        ExitReadAdManager next = manager(5, 2, 0, 0);
        AppSettings.addReadRecord(119, 0);
        assertFalse(next.canPreload());
        AppSettings.addReadRecord(1, 0);
        assertTrue(next.canPreload());
    }

    @Test
    public void bidsUnderTheFloorStopThePopupAfterMaxUnmetTimes() {
        ExitAppAdManagerTest.TestProvider provider = new ExitAppAdManagerTest.TestProvider(50);
        AdSdkRegistry.getInstance().registerProvider(provider);
        ExitReadAdManager manager = manager(0, 0, 100, 2);
        manager.onPageTurn(11, 7);
        assertFalse(manager.canShowAd());
        assertFalse(manager.canShowAd());
        assertEquals(2, AdExitCache.getInstance().getUnmetEcpmTimes());

        // A later floor the bid reaches does not lift today's stop.
        manager(0, 0, 0, 2);
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        manager.setTopActivity(activity);
        manager.onActivityResumed(activity);
        assertNull(provider.ads.get(0).shownOn);
    }
}
