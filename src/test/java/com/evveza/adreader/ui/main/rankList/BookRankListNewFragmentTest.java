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
import com.sun.net.httpserver.HttpServer;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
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
    private static final String RANKS = "{\"code\":0,\"data\":["
            + "{\"id\":1,\"name\":\"hot\",\"displayName\":\"Hot\",\"list\":["
            + "{\"bookId\":11,\"bookName\":\"Alpha\"},{\"bookId\":12,\"bookName\":\"Beta\"}]},"
            + "{\"id\":2,\"name\":\"New\",\"list\":[{\"bookId\":21,\"bookName\":\"Gamma\"}]}]}";

    private HttpServer server;

    @After
    public void tearDown() {
        System.clearProperty(ActionUrl.BASE_URL_PROPERTY);
        if (server != null) {
            server.stop(0);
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
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean rank = exchange.getRequestURI().getPath().equals("/api/rank/list");
            byte[] body = (rank ? RANKS : "").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(rank ? 200 : 404, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty(ActionUrl.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());

        MainActivity main = openRankTab();
        MagicIndicator tabs = main.findViewById(R.id.magic_indicator);
        NoScrollViewPager pager = main.findViewById(R.id.book_rank_list_new_view_pager);
        assertNotNull(tabs);
        assertEquals(main.getString(R.string.tab_rank), ((TextView) main.findViewById(R.id.rank_title)).getText());
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2 && pager.getChildCount() > 0);

        assertEquals(View.GONE, main.findViewById(R.id.rank_state).getVisibility());
        assertNotNull(findText(pager, "1. Alpha"));
        assertNotNull(findText(pager, "2. Beta"));
        // A tab shows its rank's page
        findText(tabs, "New").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(findText(tabs, "New").isSelected());
        assertNotNull(findText(pager, "1. Gamma"));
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
