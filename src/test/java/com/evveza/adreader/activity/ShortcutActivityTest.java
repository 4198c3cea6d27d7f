package com.evveza.adreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;

import com.evveza.adreader.ui.clearcache.ClearCacheActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.common.database.DefaultKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.shadows.ShadowSystemClock.advanceBy;

@RunWith(RobolectricTestRunner.class)
public class ShortcutActivityTest {

    @Before
    public void setUp() {
        EvveZaApplication.isLaunch = false;
    }

    private static Intent open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortcutActivity.class)
                .putExtra("shortcut_bundle_type", type);
        ShortcutActivity shortcut = Robolectric.buildActivity(ShortcutActivity.class, intent).setup().get();
        assertTrue(shortcut.isFinishing());
        // Past the fast double-click guard, which covers every shortcut.
        advanceBy(Duration.ofSeconds(2));
        return shadowOf(shortcut).getNextStartedActivity();
    }

    private static String target(int type) {
        Intent next = open(type);
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void eachShortcutTypeReachesItsActivity() {
        EvveZaApplication.isLaunch = true;
        DefaultKV.getInstance(RuntimeEnvironment.getApplication())
                .putValue("shortcut_last_book", "{\"bookId\":42,\"bookName\":\"Book\",\"chapterIndex\":3}");

        assertEquals(ClearCacheActivity.class.getName(), target(1));
        assertEquals(BenefitActivity.class.getName(), target(2));
        Intent read = open(3);
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("42", read.getStringExtra("keyBookId"));
        assertEquals("true", read.getStringExtra("keyIsTmpBook"));
        assertEquals(MainActivity.class.getName(), target(4));
        assertEquals(ReadActivity.class.getName(), target(5));
        assertNull(target(6));
        assertEquals(MainActivity.class.getName(), target(7));
        assertEquals(MainActivity.class.getName(), target(8));
        assertEquals(ReadActivity.class.getName(), target(9));
    }

    @Test
    public void beforeLaunchEveryShortcutGoesThroughSplash() {
        for (int type : new int[]{1, 2, 3, 4}) {
            Intent next = open(type);
            assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(type, next.getIntExtra("shortcut_bundle_type", -1));
        }
    }
}
