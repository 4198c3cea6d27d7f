package app.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveza.adreader.activity.ReadActivity;
import com.evveza.server.AppServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ad.config.AdConfig;
import app.settings.AppSettings;
import app.ad.insert.ReaderInsertTest;
import app.ad.store.AdKvStore;
import app.ad.strategy.model.StrategyConfig;
import app.core.ad.base.content.AdContent;
import app.core.ad.base.obj.interaction.InterstitialAdBase;
import app.core.ad.base.slot.AdSlot2;
import app.core.ad.bean.click.ClickInfo;

/**
 * The full-screen rules: which of the insert site's ads they keep for the full-screen site (site
 * 15), by what rule (hit type), when it is to show now, and the limits a full-screen click counts
 * toward.
 */
@RunWith(RobolectricTestRunner.class)
public class FullScreenRulesTest {
    private static final String CP = "{\"cpId\":\"%s\",\"cpLimitCnt\":5,\"valueLevel\":%d,\"hitPercent\":%d,"
            + "\"itemList\":[{\"type\":2,\"count\":5}]}";

    private final FullScreenManager manager = FullScreenManager.getInstance();

    @Before
    public void reset() {
        manager.saveClickInfo(new ClickInfo());
    }

    @After
    public void dropStrategy() {
        manager.applyConfig(null);
    }

    /** Applies a strategy with the given top-level settings and cps (see CP). */
    private void strategy(String settings, String... cps) {
        String json = "{\"limitCnt\":5,\"multiIsTouch\":1,\"effectTimeLimitList\":[]," + settings
                + "\"cpList\":[" + String.join(",", cps) + "]}";
        manager.applyConfig(new Gson().fromJson(json, StrategyConfig.class));
    }

    private static InterstitialAdBase<?> ad(String cp) {
        AdContent content = new AdContent();
        content.cp = cp;
        content.placeId = cp + "-insert";
        AdSlot2 slot = new AdSlot2();
        slot.config = new AdConfig(content);
        InterstitialAdBase<?> ad = new InterstitialAdBase<Object>(new Object(), slot) {
        };
        ad.setCp(cp);
        return ad;
    }

    @Test
    public void theChapterTurnsInsertIsTheRulesChoiceAndOnlyItsClickCounts() throws Exception {
        AppServer server = AppServer.start();
        AdKvStore.saveAdConfig("{\"80\":[{\"cp\":\"guangdiantong\",\"placeId\":\"gdt-insert\",\"sourceType\":10}]}");
        strategy("\"limitCnt\":1,", String.format(CP, "guangdiantong", 0, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class).putExtra("keyBookId", "1001");
        ActivityController<ReadActivity> controller = Robolectric.buildActivity(ReadActivity.class, intent).setup();
        try {
            ReaderInsertTest.waitFor(() -> controller.get().getChapter() != null);
            for (int turn = 0; turn < 2; turn++) {
                controller.get().onChapterEnd();
                shadowOf(Looper.getMainLooper()).idle();
                ViewGroup dialog = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
                firstText(dialog).performClick();
                ShadowDialog.getLatestDialog().dismiss();
                // The next turn comes once the turned-to chapter shows (a turn while it loads is the same turn).
                int shown = 100102 + turn;
                ReaderInsertTest.waitFor(() -> controller.get().getChapter().getChapterID() == shown);
            }
        } finally {
            controller.pause().stop().destroy();
            server.stop();
        }
        // The first turn's ad was kept for the full-screen site; the second came after today's one
        // full-screen click and was not, so its click is not counted.
        assertEquals(1, manager.getClickCount("guangdiantong", 2));
        assertTrue(manager.isDailyLimitReached());
    }

    private static TextView firstText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    @Test
    public void anAdShowsNowOnlyAfterTheFirstReadTimeAndStrictlyPastTheInterval() {
        strategy("\"fullScreenStartTime\":1,\"fullScreenInterval\":1,", String.format(CP, "ruhai", 0, 0));
        InterstitialAdBase<?> ad = ad("ruhai");
        AppSettings.addReadRecord(30, 0);
        assertFalse(FullScreenChecker.applyFullScreenIfReady(ad));
        assertFalse(ad.isFullScreenMarked());

        AppSettings.addReadRecord(40, 0);
        assertTrue(FullScreenChecker.applyFullScreenIfReady(ad));
        assertTrue(ad.isFullScreenMarked() && ad.isImmediate());

        manager.recordClick(ad, 2);
        AppSettings.addReadRecord(60, 0);
        assertFalse(FullScreenChecker.applyFullScreenIfReady(ad("ruhai")));
        AppSettings.addReadRecord(1, 0);
        assertTrue(FullScreenChecker.applyFullScreenIfReady(ad("ruhai")));
    }

    @Test
    public void aPercentHitTakesTheSiteAtOnceOverTheKeptAd() {
        strategy("", String.format(CP, "ruhai", 0, 0), String.format(CP, "sigmobsdk", 1, 100));
        InterstitialAdBase<?> kept = ad("ruhai");
        FullScreenChecker.decideAdOrder(kept, null, 15, false, false, false);
        assertEquals(1, kept.getHitType());
        assertTrue(kept.isFullScreenMarked() && !kept.isImmediate());

        InterstitialAdBase<?> hit = ad("sigmobsdk");
        FullScreenChecker.decideAdOrder(hit, kept, 15, false, false, false);
        assertEquals(5, hit.getHitType());
        assertTrue(hit.isImmediate() && hit.isTriggerMatched());
        assertFalse(kept.isFullScreenMarked());
    }

    @Test
    public void aStrategyWithoutTimeSlotsStillKeepsItsCpsAds() {
        manager.applyConfig(new Gson().fromJson("{\"limitCnt\":5,\"multiIsTouch\":1,\"cpList\":["
                + String.format(CP, "ruhai", 0, 0) + "]}", StrategyConfig.class));
        InterstitialAdBase<?> kept = ad("ruhai");
        FullScreenChecker.decideAdOrder(kept, null, 15, false, false, false);
        assertTrue(kept.isFullScreenMarked());
    }

    @Test
    public void theCpcCircleKeepsTheLowerPlaceUntilAClickTurnsIt() {
        strategy("\"sortType\":3,", String.format(CP, "ruhai", 0, 0), String.format(CP, "sigmobsdk", 1, 0));
        InterstitialAdBase<?> first = ad("ruhai");
        InterstitialAdBase<?> second = ad("sigmobsdk");
        FullScreenChecker.decideAdOrder(first, null, 15, false, false, false);
        FullScreenChecker.decideAdOrder(second, first, 15, true, false, false);
        assertTrue(first.isFullScreenMarked() && first.isImmediate());
        assertFalse(second.isFullScreenMarked());

        // A full-screen click on ruhai moves it to the end of the circle.
        manager.recordClick(first, 2);
        InterstitialAdBase<?> next = ad("ruhai");
        InterstitialAdBase<?> other = ad("sigmobsdk");
        FullScreenChecker.decideAdOrder(next, null, 15, false, false, false);
        FullScreenChecker.decideAdOrder(other, next, 15, true, false, false);
        assertTrue(other.isImmediate());
        assertFalse(next.isFullScreenMarked());
    }

    @Test
    public void theBudgetSortKeepsTheCpWithMoreClicksLeft() {
        strategy("\"sortType\":2,", String.format(CP, "ruhai", 0, 0), String.format(CP, "sigmobsdk", 0, 0));
        manager.recordClick(ad("ruhai"), 2);
        InterstitialAdBase<?> old = ad("ruhai");
        InterstitialAdBase<?> fresh = ad("sigmobsdk");
        FullScreenChecker.decideAdOrder(old, null, 15, false, false, false);
        FullScreenChecker.decideAdOrder(fresh, old, 15, true, false, false);
        assertEquals(4, fresh.getHitType());
        assertTrue(fresh.isImmediate());
        assertFalse(old.isFullScreenMarked());
    }

    @Test
    public void aMaterialClickedUpToTheLimitIsNoLongerKept() {
        strategy("\"titleLimitCount\":1,", String.format(CP, "ruhai", 0, 0), String.format(CP, "sigmobsdk", 0, 0));
        manager.recordClick(ad("ruhai"), 2);
        InterstitialAdBase<?> same = ad("ruhai");
        FullScreenChecker.decideAdOrder(same, null, 15, true, false, false);
        assertFalse(same.isFullScreenMarked());

        InterstitialAdBase<?> other = ad("sigmobsdk");
        FullScreenChecker.decideAdOrder(other, null, 15, true, false, false);
        assertTrue(other.isFullScreenMarked() && other.isImmediate());
    }

    @Test
    public void anSdkSourceCountsOnlyWhenItsNetworkIsSetUp() {
        strategy("", String.format(CP, "unknownsdk", 0, 0), String.format(CP, "guangdiantong", 0, 0));
        InterstitialAdBase<?> unknown = ad("unknownsdk");
        InterstitialAdBase<?> gdt = ad("guangdiantong");
        unknown.adSlot.config.content.sourceType = 10;
        gdt.adSlot.config.content.sourceType = 10;
        FullScreenChecker.decideAdOrder(unknown, null, 15, true, false, false);
        FullScreenChecker.decideAdOrder(gdt, null, 15, true, false, false);
        assertFalse(unknown.isFullScreenMarked());
        assertTrue(gdt.isFullScreenMarked());
    }
}
