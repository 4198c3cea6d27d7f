package com.evveza.adreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.activity.SplashActivity;
import com.evveza.adreader.cash.newSeven.NewUserSignDialog;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.view.dlg.NewUserDlg;
import com.evveza.server.AppServer;

import core.reader.ad.SplashAdTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app as Android would: the launcher intent into SplashActivity, then the MainActivity it opens,
 * with the app's server on this machine (AppServer over its data file) answering what MainActivity asks for at
 * start. Prints what the main screen shows and writes a picture of it to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Up before the application starts, so the start's own fetch gets the ad config.
        server = AppServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void launcherOpensMainScreenWithFiveTabs() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull(launch);
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The splash page waits for the start's ad config, then shows the served splash source's ad.
        ViewGroup content = splash.findViewById(android.R.id.content);
        for (int i = 0; i < 100 && !hasChildren(content) && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        StringBuilder splashTree = new StringBuilder("-- splash page\n");
        describe(splash.getWindow().getDecorView(), "", splashTree);
        System.out.println(splashTree);
        // The served splash source's ad shows until it is skipped; then the main page opens.
        assertTrue(splashTree.toString().contains("\"jd-splash-1001\""));
        assertNull(shadowOf(splash).getNextStartedActivity());
        SplashAdTest.findText(splash.getWindow().getDecorView(), "Skip").performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ViewGroup tabs = main.findViewById(R.id.tool_bar);
        assertEquals(5, tabs.getChildCount());
        // The welfare tab shows once the client config has come back from the server.
        for (int i = 0; i < 100 && tabs.getChildAt(2).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < 5; i++) {
            assertEquals(View.VISIBLE, tabs.getChildAt(i).getVisibility());
        }
        assertTrue(tabs.getChildAt(0).isSelected());

        View root = main.getWindow().getDecorView();
        StringBuilder tree = new StringBuilder();
        describe(root, "", tree.append("-- shelf tab\n"));
        // The served new-user recommendation shows over the shelf; the store tab then offers the sign-in
        // dialogs, which show from the served sign-in config.
        Fragment recommend = waitFor(main, NewUserDlg.class.getName());
        assertNotNull(recommend);
        View dialogRoot = ((DialogFragment) recommend).getDialog().getWindow().getDecorView();
        describe(dialogRoot, "", tree.append("-- dialog\n"));
        // Its read button opens the recommended book in the reader.
        SplashAdTest.findText(dialogRoot, "\u7acb\u5373\u9605\u8bfb").performClick();
        Intent read = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("1002", read.getStringExtra("keyBookId"));
        tabs.getChildAt(1).performClick();
        Fragment sign = waitFor(main, NewUserSignDialog.class.getName());
        assertTrue(sign instanceof NewUserSignDialog);
        describe(root, "", tree.append("-- store tab\n"));
        describeAndDismiss(sign, tree);
        tabs.getChildAt(3).performClick();
        waitFor(main, null);
        describe(root, "", tree.append("-- rank tab\n"));
        tabs.getChildAt(4).performClick();
        waitFor(main, null);
        describe(root, "", tree.append("-- personal tab\n"));
        System.out.println(tree);
        writePng(root, new File("target/main-screen.png"));
        controller.pause().stop().destroy();
    }

    private static void describeAndDismiss(Fragment dialog, StringBuilder tree) {
        assertNotNull(dialog);
        describe(((DialogFragment) dialog).getDialog().getWindow().getDecorView(), "", tree.append("-- dialog\n"));
        ((DialogFragment) dialog).dismiss();
    }

    /** Lets the main looper run for up to 5 s, until the fragment tagged tag is added (null: the whole time). */
    private static Fragment waitFor(MainActivity main, String tag) throws InterruptedException {
        Fragment fragment = null;
        for (int i = 0; i < 100 && fragment == null; i++) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            fragment = tag == null ? null : main.getSupportFragmentManager().findFragmentByTag(tag);
        }
        return fragment;
    }

    /** True when the splash page's container holds the ad's view. */
    private static boolean hasChildren(ViewGroup content) {
        return content.getChildCount() > 0 && ((ViewGroup) content.getChildAt(0)).getChildCount() > 0;
    }

    static void describe(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id with no resource name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.isSelected()) {
            out.append(" [selected]");
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    static void writePng(View root, File file) throws IOException {
        int width = 1080;
        int height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
