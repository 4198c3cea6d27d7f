package com.evveza.adreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.SystemClock;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.clearcache.ClearCacheActivity;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.common.database.DefaultKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.time.Duration;
import java.util.Map;
import java.util.TreeMap;

import static org.robolectric.shadows.ShadowSystemClock.advanceBy;

@RunWith(RobolectricTestRunner.class)
public class ShortcutActivityTest {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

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
    public void launcherDeclaresTheShortcutsTheWidgetDoesNotSend() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ActivityInfo launcher = app.getPackageManager().getActivityInfo(
                new ComponentName(app, SplashActivity.class), PackageManager.GET_META_DATA);
        assertEquals(R.xml.shortcuts, launcher.metaData.getInt("android.app.shortcuts"));

        Map<Integer, String> labels = new TreeMap<>();
        String label = null;
        XmlResourceParser xml = app.getResources().getXml(R.xml.shortcuts);
        for (int event = xml.next(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            if ("shortcut".equals(xml.getName())) {
                label = app.getString(xml.getAttributeResourceValue(ANDROID, "shortcutShortLabel", 0));
            } else if ("intent".equals(xml.getName())) {
                assertEquals(ShortcutActivity.class.getName(), xml.getAttributeValue(ANDROID, "targetClass"));
            } else if ("extra".equals(xml.getName())) {
                assertEquals("shortcut_bundle_type", xml.getAttributeValue(ANDROID, "name"));
                labels.put(xml.getAttributeIntValue(ANDROID, "value", -1), label);
            }
        }
        assertEquals("[1, 2, 3, 7, 8, 9]", labels.keySet().toString());
        assertEquals(app.getString(R.string.clear_cache_title), labels.get(1));
        assertEquals(app.getString(R.string.tab_shelf), labels.get(8));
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
