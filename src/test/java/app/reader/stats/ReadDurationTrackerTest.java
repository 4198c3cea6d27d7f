package app.reader.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evveza.common.database.YYKv;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.ad.core.AppContext;

@RunWith(RobolectricTestRunner.class)
public class ReadDurationTrackerTest {
    private final ReadDurationTracker tracker = ReadDurationTracker.getInstance();

    @After
    public void clear() {
        tracker.detailsByBook.clear();
        tracker.flushNow();
    }

    @Test
    public void reportMovesTheSessionIntoTodaysReadingTime() {
        tracker.flushNow();
        int before = AppContext.getReadDuration();
        tracker.addReadTime(30, 7, 11);
        tracker.addReadTime(15, 7, 11);
        tracker.flushNow();
        assertEquals(0, tracker.getSessionReadSeconds());
        assertTrue(tracker.detailsByBook.isEmpty());
        assertEquals(before + 45, AppContext.getReadDuration());
    }

    @Test
    public void emptyPeriodIsKeptUnlessTheSkipSwitchIsOff() {
        tracker.flushNow();
        tracker.detailsByBook.clear();
        tracker.recordPage(7, 11, false);
        tracker.scheduleFlush();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals(1, tracker.detailsByBook.get(7).pages_next);

        YYKv.putBoolValueWithID("yyad_app_context", "key_skip_empty_report", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(tracker.detailsByBook.isEmpty());
    }
}
