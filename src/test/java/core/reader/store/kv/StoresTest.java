package core.reader.store.kv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.evveza.adreader.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import app.settings.AppSettings;
import core.common.kv.StoreHub;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    private static void signIn(String userId) {
        RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .edit().putString("user_id", userId).commit();
    }

    /** Moves every day stored in the file back by one, as if the records had been made yesterday. */
    private static void makeStoredDaysYesterday(String prefsName) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String today = com.evveza.common.YYUtils.getSimpleDate();
        String yesterday = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .format(new Date(System.currentTimeMillis() - 86_400_000L));
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (today.equals(entry.getValue())) {
                editor.putString(entry.getKey(), yesterday);
            }
        }
        editor.commit();
    }

    /** Opens the main screen and closes it again, as one launch of the app. */
    private static void launchMainScreen() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        main.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachDayCountsOnceAndAnAccountIsNewOnlyOnItsFirstDay() {
        signIn("u1");
        AppStartup.init();
        AppStartup.init();
        assertEquals(1, DayStats.getDayCount());
        assertTrue(DayStats.isNewDay("u1"));
        assertTrue(DayStats.isNewDay("never-seen"));

        makeStoredDaysYesterday("kv_day_stats");
        AppStartup.init();
        signIn("u2");
        AppStartup.init();
        assertEquals(2, DayStats.getDayCount());
        assertFalse(DayStats.isNewDay("u1"));
        assertTrue(DayStats.isNewDay("u2"));
    }

    @Test
    public void cashSignShowsOncePerAccountPerDay() {
        assertTrue(CashLimitChecker.canShow("u1"));
        assertFalse(CashLimitChecker.canShow("u1"));
        assertTrue(CashLimitChecker.canShow("u2"));

        makeStoredDaysYesterday("kv_cash_limit");
        assertTrue(CashLimitChecker.canShow("u1"));
        assertFalse(CashLimitChecker.canShow("u1"));
    }

    @Test
    public void exitDialogIgnoresBooksExposedTheMaximumTimes() {
        ExposeBidStore store = StoreHub.INSTANCE.get(ExposeBidStore.class);
        Map<String, String> counts = store.getExposeMap();
        counts.put("7", "2");
        counts.put("3", "5");
        counts.put("5", "1");
        counts.put("9", "bad");
        // No maximum from the server: no book is held back
        assertEquals("", ExitBookRecord.getIgnoreBids());

        store.setMaxExposeCount(2);
        assertEquals("3,7", ExitBookRecord.getIgnoreBids());

        // The daily reset clears the stored counts
        store.getExposeMap().clear();
        assertEquals("", ExitBookRecord.getIgnoreBids());
    }

    @Test
    public void firstLaunchMarksTheInstallSoTheNextLaunchIsAnOldUser() {
        assertTrue(AppSettings.isFirstOpen());
        assertFalse(AppSettings.isOldUser());
        assertNull(AppSettings.getLaunchFlag());

        launchMainScreen();
        assertFalse(AppSettings.isFirstOpen());
        assertTrue(AppSettings.isOldUser());
        assertEquals("1", AppSettings.getLaunchFlag());

        launchMainScreen();
        assertEquals("n", AppSettings.getLaunchFlag());
    }
}
