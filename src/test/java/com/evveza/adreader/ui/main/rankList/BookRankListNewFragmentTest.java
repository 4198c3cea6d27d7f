package com.evveza.adreader.ui.main.rankList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evveza.adreader.R;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.ui.main.MainActivity;
import com.evveza.adreader.view.NoScrollViewPager;
import com.evveza.server.AppServer;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BookRankListNewFragmentTest {

    /** The main page this test started; destroyed after it, so it leaves EventBus. */
    private static ActivityController<MainActivity> mainController;

    @After
    public void destroyMain() {
        if (mainController != null) {
            mainController.pause().stop().destroy();
            mainController = null;
        }
    }
    private AppServer server;

    @After
    public void tearDown() {
        System.clearProperty(ActionUrl.BASE_URL_PROPERTY);
        if (server != null) {
            server.stop();
        }
    }

    private static MainActivity openRankTab() {
        MainActivity main = (mainController = Robolectric.buildActivity(MainActivity.class).setup()).get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.main_tab_3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The shown text view under root holding exactly this text, or null. */
    private static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void rankTabShowsTheServersRankListsAndTheirBooks() throws Exception {
        server = AppServer.start();

        MainActivity main = openRankTab();
        MagicIndicator tabs = main.findViewById(R.id.magic_indicator);
        NoScrollViewPager pager = main.findViewById(R.id.book_rank_list_new_view_pager);
        assertNotNull(tabs);
        assertEquals(main.getString(R.string.tab_rank), ((TextView) main.findViewById(R.id.rank_title)).getText());
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2 && pager.getChildCount() > 0);

        assertEquals(View.GONE, main.findViewById(R.id.rank_state).getVisibility());
        // A book opens in the reader
        findText(pager, "1. Twelve Minutes Late").performClick();
        assertEquals("1003", shadowOf(main).getNextStartedActivity().getStringExtra("keyBookId"));
        assertNotNull(findText(pager, "2. The Second Light"));
        // A tab shows its rank's page
        findText(tabs, "New Books").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(findText(tabs, "New Books").isSelected());
        assertNotNull(findText(pager, "1. The Winter Post"));
    }

    @Test
    public void withoutAServerTheRankTabShowsTheErrorState() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(ActionUrl.BASE_URL_PROPERTY, "http://127.0.0.1:" + closedPort);

        MainActivity main = openRankTab();
        TextView state = main.findViewById(R.id.rank_state);
        waitUntil(() -> main.getString(R.string.rank_error).contentEquals(state.getText()));
        assertEquals(View.VISIBLE, state.getVisibility());
        ViewPager pager = main.findViewById(R.id.book_rank_list_new_view_pager);
        assertEquals(0, pager.getAdapter().getCount());
    }
}
