package com.evveza.adreader.ui.main.bookstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.ReadActivity;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.ui.main.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The store tab loads its page from the app's server and shows it with the store's view holders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class BookStoreFragmentTest {

    /** The main page this test started; destroyed after it, so it leaves EventBus. */
    private static ActivityController<MainActivity> mainController;

    @After
    public void destroyMain() {
        if (mainController != null) {
            mainController.pause().stop().destroy();
            mainController = null;
        }
    }
    /** One module of each holder: a rank over a background (3 books), then one book per style 2 to 6. */
    private static final String PAGE = "{\"code\":0,\"data\":{\"isLast\":true,\"list\":["
            + "{\"id\":1,\"style\":1,\"displayName\":\"Top\",\"list\":[" + book(11, "Left") + "," + book(12, "Center")
            + "," + book(13, "Right") + "]},"
            + "{\"id\":2,\"style\":2,\"list\":[" + book(21, "Big Color") + "]},"
            + "{\"id\":3,\"style\":3,\"list\":[" + book(31, "Big") + "]},"
            + "{\"id\":4,\"style\":4,\"list\":[" + book(41, "Small") + "]},"
            + "{\"id\":5,\"style\":5,\"list\":[" + book(51, "Short One") + "]},"
            + "{\"id\":6,\"style\":6,\"list\":[" + book(61, "Short Two") + "]}]}}";

    private HttpServer server;
    private volatile String answer = "200|" + PAGE;

    private static String book(int bookId, String name) {
        return "{\"bookId\":" + bookId + ",\"bookName\":\"" + name + "\",\"classifyOrTag\":\"a,b\"}";
    }

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String reply = "/api/bookStore/page".equals(exchange.getRequestURI().getPath()) ? answer : "404|";
            int split = reply.indexOf('|');
            byte[] body = reply.substring(split + 1).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(Integer.parseInt(reply.substring(0, split)), body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty(ActionUrl.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        System.clearProperty(ActionUrl.BASE_URL_PROPERTY);
        server.stop(0);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static MainActivity openStore() {
        MainActivity main = (mainController = Robolectric.buildActivity(MainActivity.class).setup()).get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.main_tab_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static void collectTexts(View view, List<TextView> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static TextView findText(View root, String text) {
        List<TextView> texts = new ArrayList<>();
        collectTexts(root, texts);
        for (TextView view : texts) {
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void storeTabShowsThePageAndABookClickOpensIt() throws Exception {
        MainActivity main = openStore();
        RecyclerView list = main.findViewById(R.id.store_list);
        waitFor(() -> list.getChildCount() == 6);

        for (String name : new String[] {"Left", "Center", "Right", "Big Color", "Big", "Small", "《Short One》",
                "《Short Two》"}) {
            assertNotNull(name, findText(list, name));
        }
        ((View) findText(list, "Big Color").getParent()).performClick();
        Intent read = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("21", read.getStringExtra("keyBookId"));
    }

    @Test
    public void serverErrorShowsRetryWhichLoadsThePage() throws Exception {
        answer = "500|";
        MainActivity main = openStore();
        View state = main.findViewById(R.id.store_state);
        waitFor(() -> state.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.store_retry).getVisibility());

        answer = "200|" + PAGE;
        main.findViewById(R.id.store_retry).performClick();
        RecyclerView list = main.findViewById(R.id.store_list);
        waitFor(() -> list.getChildCount() == 6);
        assertEquals(View.GONE, state.getVisibility());
    }
}
