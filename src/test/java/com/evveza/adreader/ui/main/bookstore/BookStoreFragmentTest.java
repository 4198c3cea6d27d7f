package com.evveza.adreader.ui.main.bookstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.evveza.server.AppServer;

import app.ad.store.AdKvStore;
import core.reader.ad.MainNativeAdTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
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
    /** The app's server; its first store page holds one module of each holder (styles 1 to 6). */
    private AppServer server;

    @After
    public void tearDown() {
        System.clearProperty(ActionUrl.BASE_URL_PROPERTY);
        if (server != null) {
            server.stop();
        }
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
        server = AppServer.start();
        MainActivity main = openStore();
        RecyclerView list = main.findViewById(R.id.store_list);
        waitFor(() -> list.getChildCount() >= 6);

        for (String name : new String[] {"The Second Light", "The Oldest Tree", "Twelve Minutes Late",
                "The Teapot Flower", "Upstream", "The Winter Post", "《The Oldest Tree》", "《Twelve Minutes Late》"}) {
            assertNotNull(name, findText(list, name));
        }
        // Each holder shows the served fields it reads, none of them missing.
        for (String field : new String[] {"Family", "9.0 score", "58k words", " Mystery ", "15k readers"}) {
            assertNotNull(field, findText(list, field));
        }
        List<TextView> texts = new ArrayList<>();
        collectTexts(list, texts);
        for (TextView text : texts) {
            assertFalse(text.getText().toString(), text.getText().toString().contains("null"));
        }
        ((View) findText(list, "The Teapot Flower").getParent()).performClick();
        Intent read = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("1004", read.getStringExtra("keyBookId"));
    }

    /** Tall ads at the main page's sites, their pictures still loading, leave the page room to tap a book. */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    public void storeBooksStayTappableAboveTallImageAdsWaitingForTheirPictures() throws Exception {
        server = AppServer.start();
        AdKvStore.saveAdConfig("{\"95\":[{\"cp\":\"tanxsdk\",\"placeId\":\"tx-1\",\"style\":1}],"
                + "\"15\":[{\"cp\":\"oppo\",\"placeId\":\"op-15\",\"style\":3}]}");
        MainActivity main = openStore();
        ViewGroup sites = main.findViewById(R.id.main_ad_sites);
        RecyclerView list = main.findViewById(R.id.store_list);
        waitFor(() -> findText(sites, "Tanx ad tx-1") != null && findText(sites, "OPPO ad op-15") != null
                && findText(list, "The Second Light") != null);
        MainNativeAdTest.tap((View) findText(list, "The Second Light").getParent());
        Intent read = shadowOf(main).getNextStartedActivity();
        assertNotNull(read);
        assertEquals("1001", read.getStringExtra("keyBookId"));
    }

    @Test
    public void nextPageFailingWhileThePageIsCoveredOffersRetryWithoutCrash() throws Exception {
        server = AppServer.start();
        MainActivity main = openStore();
        RecyclerView list = main.findViewById(R.id.store_list);
        waitFor(() -> list.getChildCount() >= 6);
        BookStoreFragment store = (BookStoreFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        Field presenter = BookStoreFragment.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        String base = server.baseUrl();
        server.stop();
        server = null;
        System.setProperty(ActionUrl.BASE_URL_PROPERTY, base);

        // The reader covers the main page, which saves its state; then the next page's request fails.
        mainController.pause().stop();
        ((BookStorePresenter) presenter.get(store)).loadMore();
        waitFor(() -> store.getChildFragmentManager().findFragmentByTag("app_tip_0") != null);
        mainController.destroy();
        mainController = null;
    }

    @Test
    public void unreachableServerShowsRetryWhichLoadsThePage() throws Exception {
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(ActionUrl.BASE_URL_PROPERTY, "http://127.0.0.1:" + closedPort);
        MainActivity main = openStore();
        View state = main.findViewById(R.id.store_state);
        waitFor(() -> state.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.findViewById(R.id.store_retry).getVisibility());

        server = AppServer.start();
        main.findViewById(R.id.store_retry).performClick();
        RecyclerView list = main.findViewById(R.id.store_list);
        waitFor(() -> list.getChildCount() >= 6);
        assertEquals(View.GONE, state.getVisibility());
    }
}
