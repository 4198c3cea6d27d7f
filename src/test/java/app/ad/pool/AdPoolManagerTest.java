package app.ad.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ad.cache.ReadScreenCache;
import app.ad.core.base.info.common.basic.BaseAd;
import app.ad.store.AdKvStore;
import app.ads.report.bidding.bean.BiddingReportBean;
import app.core.ad.base.content.AdContent;
import app.core.ad.base.loader.SimpleAdLoadListener;
import app.core.ad.base.loader.pool.BaseAdPool;
import app.core.ad.base.request.LoadConfig;
import app.core.ad.base.response.AdInfo;
import app.core.ad.base.response.callback.LoadedAd;
import app.core.ad.base.slot.AdSlot;
import app.core.ad.base.response.nativead.feed.NativeAdResponse;
import app.core.strategy.config.screen.HoverConfig;

/**
 * The page-insert pool: a site's load handed the best pooled ad, the daily insert limit and
 * interval, the failure gate, the floor and price limit, expiry and the duplicate GDT rule.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPoolManagerTest {
    private AdPoolManager pool;

    /** A loaded ad that records the loss notices it is told. */
    static class TestAd extends BaseAd<Object> {
        final List<Integer> lossReasons = new ArrayList<>();
        int lossPrice = -1;

        TestAd(String cp, int ecpm, String requestId) {
            super(new Object(), null);
            this.cp = cp;
            this.ecpm = ecpm;
            this.requestId = requestId;
            this.realCodeSlot = cp + "-code";
        }

        @Override
        public void sendLossNotification(int price, int reason, String winAdn, BiddingReportBean report) {
            lossReasons.add(reason);
            lossPrice = price;
        }

        @Override public void onAdExpose() { }
        @Override public void onAdClick() { }
        @Override public void onAdClose() { }
        @Override public void reportError(int code, String message) { }
        @Override public void onAdCleanup() { }
        @Override public void showDownloadTips() { }
        @Override public void dismissDownloadTips() { }
        @Override public void startDownload() { }
        @Override public boolean isRewardAd() { return false; }
        @Override public boolean isVideoAd() { return false; }
        @Override public void onAdDismissed() { }
        @Override public app.ad.core.base.info.AdInfo2 getAdInfo() { return this; }
    }

    private static NativeAdResponse response(TestAd ad, int floor, int maxPrice, boolean bidding) {
        AdContent content = new AdContent();
        content.cp = ad.cp;
        content.placeId = ad.cp + "-code";
        content.price = floor;
        content.maxPrice = maxPrice;
        content.bidding = bidding;
        AdSlot slot = new AdSlot.Builder().setAdContent(content).setSiteId(80).build();
        return new NativeAdResponse(new AdInfo(ad, slot));
    }

    private static HoverConfig config(int maxCount, int firstCount, int intervalCount, int maxUnmet) {
        HoverConfig config = new HoverConfig();
        config.maxCount = maxCount;
        config.firstCount = firstCount;
        config.intervalCount = intervalCount;
        config.maxUnmetTimes = maxUnmet;
        return config;
    }

    @Before
    public void setUp() {
        ReadScreenCache.getInstance().date = null;
        pool = new AdPoolManager();
        pool.pageType = 80;
        pool.init(RuntimeEnvironment.getApplication(), true);
    }

    @Test
    public void aSiteLoadGetsThePooledAdFromItsSourceLoader() throws InterruptedException {
        AdKvStore.saveAdConfig("{\"80\":[{\"cp\":\"pooltest\",\"placeId\":\"p-80\",\"price\":100,\"adSite\":63}]}");
        BaseAdPool.registerLoader("pooltest", (context, slot, callback) ->
                callback.onSuccess(new LoadedAd(new AdInfo(new TestAd("pooltest", 150, slot.requestId), slot))));
        pool.setHoverConfig(config(-1, 0, 0, 0));
        List<NativeAdResponse> got = new ArrayList<>();
        pool.load(RuntimeEnvironment.getApplication(), new LoadConfig(80, false), false, new SimpleAdLoadListener<NativeAdResponse>() {
            @Override
            public void onSuccess(List<NativeAdResponse> ads) {
                got.addAll(ads);
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        for (int i = 0; i < 100 && got.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, got.size());
        assertEquals("pooltest", got.get(0).getAdInfo().getCp());
        assertTrue(got.get(0).getAdInfo().getExtra().insert);
        assertEquals(0, pool.getLoadedCount());
    }

    @Test
    public void theDailyLimitAndTheIntervalCountInsertExposures() {
        pool.setHoverConfig(config(2, 1, 2, 0));
        assertFalse(pool.canShowInsert(false));
        ReadScreenCache.getInstance().incrementInsertCount();
        assertTrue(pool.canShowInsert(false));
        pool.recordInsertShow();
        ReadScreenCache.getInstance().incrementInsertCount();
        assertFalse(pool.canShowInsert(false));
        ReadScreenCache.getInstance().incrementInsertCount();
        assertTrue(pool.canShowInsert(false));
        pool.recordInsertShow();
        ReadScreenCache.getInstance().incrementInsertCount();
        ReadScreenCache.getInstance().incrementInsertCount();
        assertFalse(pool.canShowInsert(false));
        assertEquals(2, AdKvStore.getScreenInsertInfo().showCount);
    }

    @Test
    public void failedPriorityMatchesGateTheInsert() {
        pool.setHoverConfig(config(-1, 0, 0, 2));
        assertTrue(pool.canShowInsert(false));
        List<Integer> errors = new ArrayList<>();
        pool.load(RuntimeEnvironment.getApplication(), new LoadConfig(80, true), false, new SimpleAdLoadListener<NativeAdResponse>() {
            @Override
            public void onSuccess(List<NativeAdResponse> ads) {
            }

            @Override
            public void onError(int code, String message) {
                errors.add(code);
            }
        });
        pool.onAdRequestPriority();
        assertEquals(Collections.singletonList(20005), errors);
        assertFalse(pool.canShowInsert(false));
        assertTrue(pool.canShowInsert(true));
        pool.failCount = 2;
        assertFalse(pool.canShowInsert(true));
    }

    @Test
    public void bidsUnderTheFloorOrOverTheLimitStayOut() {
        TestAd low = new TestAd("ks", 50, "a");
        TestAd high = new TestAd("ks", 900, "b");
        TestAd fair = new TestAd("ks", 300, "c");
        pool.refreshAdsInPool(new ArrayList<>(List.of(response(low, 100, 800, true), response(high, 100, 800, true), response(fair, 100, 800, true))));
        assertEquals(Collections.singletonList(0), low.lossReasons);
        assertEquals(100, low.lossPrice);
        assertTrue(high.lossReasons.isEmpty());
        assertFalse(low.isValid());
        assertFalse(high.isValid());
        assertEquals(1, pool.getBiddingPoolSize());
    }

    @Test
    public void anExpiredBiddingAdLosesToTheBestAndLeaves() {
        TestAd old = new TestAd("ks", 300, "a");
        TestAd best = new TestAd("gdt", 500, "b");
        NativeAdResponse oldResponse = response(old, 0, 0, true);
        pool.refreshAdsInPool(new ArrayList<>(List.of(oldResponse, response(best, 0, 0, true))));
        old.destroy();
        pool.onAdRequestPriority();
        assertEquals(Collections.singletonList(2), old.lossReasons);
        assertEquals(500, old.lossPrice);
        assertEquals(1, pool.getLoadedCount());
    }

    @Test
    public void aGdtAdOfTheSameRequestKeepsOnlyTheHigherPrice() {
        TestAd first = new TestAd("guangdiantong", 300, "req");
        TestAd lower = new TestAd("guangdiantong", 200, "req");
        TestAd higher = new TestAd("guangdiantong", 300, "req");
        pool.refreshAdsInPool(new ArrayList<>(List.of(response(first, 0, 0, true))));
        assertFalse(pool.shouldAddToPool(response(lower, 0, 0, true)));
        assertEquals(Collections.singletonList(0), lower.lossReasons);
        assertTrue(pool.shouldAddToPool(response(higher, 0, 0, true)));
        assertEquals(Collections.singletonList(0), first.lossReasons);
        assertEquals(0, pool.getLoadedCount());
    }
}
