package com.evveza.adreader.service.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;
import com.google.gson.JsonElement;
import com.evveza.server.AppServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import core.reader.app.biz.event.SyncCloudyBookEvent;
import core.reader.app.biz.shelf.ShelfCache;
import core.reader.app.biz.shelf.ShelfManager;

@RunWith(RobolectricTestRunner.class)
public class ApiEngineTest {

    /** What one listener was told, and whether on the main thread. */
    static final class Outcome implements ApiListener<JsonElement> {
        volatile ApiResponse<JsonElement> response;
        volatile Integer failureCode;
        volatile boolean onMain;

        @Override
        public void onResponse(ApiResponse<JsonElement> response) {
            onMain = Looper.myLooper() == Looper.getMainLooper();
            this.response = response;
        }

        @Override
        public void onFailure(int code, String message) {
            onMain = Looper.myLooper() == Looper.getMainLooper();
            failureCode = code;
        }

        boolean told() {
            return response != null || failureCode != null;
        }
    }

    /** Receives the cloud sync outcomes. */
    public static class SyncEvents {
        final List<Boolean> outcomes = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(SyncCloudyBookEvent event) {
            outcomes.add(event.isSuccess());
        }
    }

    /** A data file whose store pages are of the wrong shape and which holds no reading-task config. */
    private static final File BROKEN_DATA = new File("src/test/resources/server/broken-data.json");

    private AppServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        ShelfCache.getInstance().release();
        server = AppServer.start();
    }

    @After
    public void tearDown() {
        System.clearProperty(ActionUrl.BASE_URL_PROPERTY);
        server.stop();
        ShelfCache.getInstance().release();
    }

    private static Outcome await(Outcome outcome) throws InterruptedException {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!outcome.told() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no callback", outcome.told());
        return outcome;
    }

    @Test
    public void accountAnswerIsStoredAndDeliveredOnTheMainThread() throws Exception {
        Outcome outcome = new Outcome();
        UserApi.instance().getUserAccountInfo(context, outcome, 3);
        await(outcome);

        assertTrue(outcome.onMain);
        assertEquals(0, outcome.response.getCode());
        assertEquals(120, outcome.response.getData().getAsJsonObject().get("coins").getAsInt());
        assertEquals(120, DefaultKV.getInstance(context).getValue("key_user_coin_num", 0));
    }

    @Test
    public void signInAnsweredWithANullUserIdFails() throws Exception {
        server.stop();
        File data = File.createTempFile("accounts", ".json");
        data.deleteOnExit();
        Files.writeString(data.toPath(), "{\"accounts\":[{\"openId\":\"wx-2\",\"userId\":null}]}");
        server = AppServer.start(data);
        Outcome outcome = new Outcome();
        UserApi.instance().loginByWeChat(context, "wx-2", outcome);
        assertEquals(Integer.valueOf(ApiEngine.ERROR_PARSE), await(outcome).failureCode);
    }

    @Test
    public void serverErrorRefusalOrUnreachableServerReachTheListener() throws Exception {
        server.stop();
        server = AppServer.start(BROKEN_DATA);
        Outcome outcome = new Outcome();
        StoreApi.instance().getStorePage(context, 0, 0, 1, outcome);
        assertEquals(Integer.valueOf(500), await(outcome).failureCode);
        assertTrue(outcome.onMain);

        // A server refusal in the envelope is an answer: the caller reads its code
        outcome = new Outcome();
        ReadApi.instance().getUserReadTaskConfig(context, outcome);
        assertEquals(AppServer.ERROR_NOT_FOUND, await(outcome).response.getCode());
        assertEquals("No readTaskConfig", outcome.response.getMsg());

        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(ActionUrl.BASE_URL_PROPERTY, "http://127.0.0.1:" + closedPort);
        outcome = new Outcome();
        ReadApi.instance().getUserReadTaskConfig(context, outcome);
        assertEquals(Integer.valueOf(ApiEngine.ERROR_NETWORK), await(outcome).failureCode);
        assertTrue(outcome.onMain);
    }

    @Test
    public void storedBaseAddressIsUsedAndTheAnsweredBookGoesOnTheShelf() throws Exception {
        System.clearProperty(ActionUrl.BASE_URL_PROPERTY);
        context.getSharedPreferences(ActionUrl.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(ActionUrl.KEY_BASE_URL, server.baseUrl()).commit();
        SyncEvents syncListener = new SyncEvents();
        List<Boolean> synced = syncListener.outcomes;
        int[] code = {-100};
        Object[] data = {null};
        CountDownLatch done = new CountDownLatch(1);
        ShelfApi.instance().getBookDetailAddToBookShelf(context, "1002", "100202", (c, d) -> {
            code[0] = c;
            data[0] = d;
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(0, code[0]);
        assertEquals("The Oldest Tree", ((BookInfo) data[0]).getName());
        assertTrue(ShelfManager.getInstance().isInShelf(1002));
        // The shelf keeps the asked chapter's position in the book
        assertEquals(1, ShelfManager.getInstance().getBookItem(1002).getChapterIndex());
        // The added book is then sent to the cloud shelf
        EventBus.getDefault().register(syncListener);
        try {
            long end = System.nanoTime() + 10_000_000_000L;
            while (synced.isEmpty() && System.nanoTime() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } finally {
            EventBus.getDefault().unregister(syncListener);
        }
        assertEquals(List.of(true), synced);

        // An unknown book id is refused and nothing goes on the shelf
        CountDownLatch refused = new CountDownLatch(1);
        ShelfApi.instance().getBookDetailAddToBookShelf(context, "78", "1", (c, d) -> {
            code[0] = c;
            data[0] = d;
            refused.countDown();
        });
        assertTrue(refused.await(10, TimeUnit.SECONDS));
        assertEquals(AppServer.ERROR_NOT_FOUND, code[0]);
        assertEquals("No book with bookId 78", data[0]);
        assertFalse(ShelfManager.getInstance().isInShelf(78));
    }
}
