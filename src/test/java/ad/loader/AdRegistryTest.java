package ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ad.cache.RewardCache;
import ad.loader.model.AdHolder;
import ad.loader.model.AdLoader;
import app.ad.core.AppContext;
import app.settings.AppSettings;
import app.ad.store.AdKvStore;
import app.reader.benefit.reward.loader.model.request.FetchRequest;
import app.reader.data.record.DailyAdRecord;
import app.reader.remote.model.ReadAdCfg;
import app.storage.db.DbManager;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.common.util.Util;
import com.evveza.server.AppServer;
import core.reader.ad.RewardVideoAdTestSupport;

/**
 * Site 5's banner reward video (tactic 1002): AdRegistry's loader shows while today's completions
 * are under the config's count, opens site 65's reward video, and a video played to its end grants
 * the configured ad-free minutes and counts the completion; one closed early grants nothing. The
 * reader shows its banner, whose tap plays the video (played to its end: the served VIP time), and
 * the reward tip from the served config once reading time lets them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class AdRegistryTest {
    private ActivityController<? extends FragmentActivity> controller;

    @After
    public void destroyPage() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // The cache outlives the test: later reader pages show no banner of this one's config.
        RewardCache.getInstance().setAdCfg(new ReadAdCfg());
    }

    private AdHolder<?> holderOfSite5(FragmentActivity page) {
        RewardCache.getInstance().setAdCfg(new Gson().fromJson("{\"bannerVideoCfgs\":[{\"todayRtl\":\"\","
                + "\"ddcc\":1,\"efert\":0,\"sai\":0,\"giftType\":1,\"giftDuration\":30,\"banner1\":\"b1.png\"}]}", ReadAdCfg.class));
        AdKvStore.saveAdConfig("{\"65\":[{\"cp\":\"oppo\",\"placeId\":\"oppo-65\"}]}");
        AdLoader<?> loader = AdRegistry.getLoader(5);
        assertTrue(loader.canShow());
        List<AdHolder> holders = new ArrayList<>();
        AdRegistry.fetchAd(new FetchRequest(5, 1), new AdListener2() {
            @Override
            public void onLoaded(AdHolder holder) {
                holders.add(holder);
            }

            @Override
            public void onLoadFail(int code, String msg) {
            }
        });
        AdHolder<?> holder = holders.get(0);
        assertEquals("b1.png", holder.tags.get(0));
        holder.prepare(1);
        holder.show(page, 1, 0);
        return holder;
    }

    private FragmentActivity page() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        return controller.get();
    }

    @Test
    public void site5VideoPlayedToItsEndGrantsAdFreeTimeOncePerDay() throws Exception {
        FragmentActivity page = page();
        holderOfSite5(page);
        View close = RewardVideoAdTestSupport.closeButton(page);
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        long before = System.currentTimeMillis();
        close.performClick();

        long adFreeEnd = AdKvStore.getRewardVideoViewTime();
        assertTrue(adFreeEnd >= before + 30 * 60_000L - 1000 && adFreeEnd <= before + 30 * 60_000L + 1000);
        assertEquals(1, Util.Time.getValueOfCurrentDay(DbManager.INSTANCE.get(DailyAdRecord.class).getTodayCompleted()));
        assertFalse("today's one completion is used", AdRegistry.getLoader(5).canShow());
    }

    @Test
    public void site5VideoClosedEarlyGrantsNothing() throws Exception {
        FragmentActivity page = page();
        holderOfSite5(page);
        RewardVideoAdTestSupport.closeButton(page).performClick();
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);

        assertEquals(0, AdKvStore.getRewardVideoViewTime());
        assertEquals(0, Util.Time.getValueOfCurrentDay(DbManager.INSTANCE.get(DailyAdRecord.class).getTodayCompleted()));
    }

    @Test
    public void readerShowsTheBannerWhoseTapPlaysTheVideoAndTheRewardTip() throws Exception {
        AppServer server = AppServer.start();
        try {
            RewardVideoAdTestSupport.fetchAdConfig();
            // The served banner and tip show after a minute of reading today.
            AppSettings.addReadRecord(60, 0);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class);
            controller = Robolectric.buildActivity(ReadActivity.class, intent.putExtra("keyBookId", "1001")).setup();
            ReadActivity reader = (ReadActivity) controller.get();
            View banner = RewardVideoAdTestSupport.await(() -> shown(reader, "看视频领奖励", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION));
            assertTrue(shown(reader, "看视频免30分钟广告", View.FIND_VIEWS_WITH_TEXT) != null);

            // The tap plays site 65's video; played to its end, it grants the served VIP time.
            banner.performClick();
            View close = RewardVideoAdTestSupport.closeButton(reader);
            assertFalse(banner.isShown());
            ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
            close.performClick();
            assertTrue(AppContext.isVip());
        } finally {
            server.stop();
        }
    }

    private static View shown(FragmentActivity page, String text, int flags) {
        ArrayList<View> found = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(found, text, flags);
        return found.isEmpty() || !found.get(0).isShown() ? null : found.get(0);
    }
}
