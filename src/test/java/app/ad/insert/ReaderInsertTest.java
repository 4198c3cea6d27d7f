package app.ad.insert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveza.adreader.activity.ReadActivity;
import com.evveza.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import app.ad.core.AppContext;
import app.ad.exitpopup.ExitReadAdManager;
import app.ad.store.AdKvStore;

/**
 * The reader's ads: the insert at a chapter turn and the exit-reading popup, loaded from the served
 * ad config through the networks' interstitial loaders.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderInsertTest {
    private AppServer server;
    private ActivityController<ReadActivity> controller;

    @Before
    public void start() throws Exception {
        server = AppServer.start();
        ExitReadAdManager.instance = null;
    }

    @After
    public void stop() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    private ReadActivity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class);
        intent.putExtra("keyBookId", "1001");
        controller = Robolectric.buildActivity(ReadActivity.class, intent).setup();
        waitFor(() -> controller.get().getChapter() != null);
        return controller.get();
    }

    public static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The text views of the latest dialog, joined. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void chapterTurnShowsTheInsertSitesAdOnlyWhileAdsAreOn() throws Exception {
        AdKvStore.saveAdConfig("{\"80\":[{\"cp\":\"guangdiantong\",\"placeId\":\"gdt-insert\",\"price\":100}]}");
        ReadActivity reader = open();

        AppContext.setVipExpireTime(new Date(System.currentTimeMillis() + 3_600_000L));
        reader.onChapterEnd();
        waitFor(() -> reader.getChapter().getChapterID() != reader.getChapters().get(0).getChapterID());
        assertNull(dialogText());

        AppContext.setVipExpireTime(new Date(System.currentTimeMillis() - 1_000L));
        reader.onChapterEnd();
        // A second tap while the next chapter loads shows no second insert.
        reader.onChapterEnd();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogText().contains("GDT interstitial gdt-insert"));
        assertTrue(AdKvStore.isWelfareInsertShowLimitReached(1));
        assertFalse(AdKvStore.isWelfareInsertShowLimitReached(2));
    }

    @Test
    public void leavingTheReaderOffersTheExitPopupUnderItsDailyCap() throws Exception {
        AdKvStore.saveAdConfig("{\"57\":[{\"cp\":\"guangdiantong\",\"placeId\":\"gdt-exit-read\",\"price\":200}],"
                + "\"popup\":[{\"siteId\":57,\"maxCount\":1,\"firstMinutes\":0,\"intervalMinutes\":0,\"minPrice\":100}]}");
        ReadActivity reader = open();
        shadowOf(Looper.getMainLooper()).idle();

        reader.onBackPressed();
        assertFalse(reader.isFinishing());
        assertTrue(dialogText().contains("GDT interstitial gdt-exit-read"));
        assertEquals(1, AdKvStore.getScreenExitInfoToday().showCount);
        reader.onBackPressed();
        assertTrue(reader.isFinishing());

        // Today's one popup has shown: the next reader leaves at once.
        controller.pause().stop().destroy();
        ShadowDialog.reset();
        ReadActivity next = open();
        shadowOf(Looper.getMainLooper()).idle();
        next.onBackPressed();
        assertTrue(next.isFinishing());
        assertNull(dialogText());
    }
}
