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
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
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

    private HttpServer server;
    /** Path -> "status|body" the server answers with; 404 for any other path. */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /** "path?decoded form body" of each request. */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        ShelfCache.getInstance().release();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path + "?" + URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8), StandardCharsets.UTF_8));
            String answer = answers.getOrDefault(path, "404|");
            int split = answer.indexOf('|');
            byte[] body = answer.substring(split + 1).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(Integer.parseInt(answer.substring(0, split)),
                    body.length == 0 ? -1 : body.length);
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

    private Outcome readConfig(String answer) throws InterruptedException {
        answers.put("/api/read/userTaskConfig", answer);
        Outcome outcome = new Outcome();
        ReadApi.instance().getUserReadTaskConfig(context, outcome);
        return await(outcome);
    }

    @Test
    public void accountAnswerIsStoredAndDeliveredOnTheMainThread() throws Exception {
        context.getSharedPreferences("app_settings", Context.MODE_PRIVATE).edit().putString("user_id", "u7").commit();
        answers.put("/api/user/accountInfo", "200|{\"code\":0,\"msg\":\"ok\",\"data\":{\"coins\":12}}");

        Outcome outcome = new Outcome();
        UserApi.instance().getUserAccountInfo(context, outcome, 3);
        await(outcome);

        assertTrue(outcome.onMain);
        assertEquals(0, outcome.response.getCode());
        assertEquals(12, outcome.response.getData().getAsJsonObject().get("coins").getAsInt());
        assertEquals(12, DefaultKV.getInstance(context).getValue("key_user_coin_num", 0));
        String request = requests.get(0);
        assertTrue(request, request.startsWith("/api/user/accountInfo?"));
        assertTrue(request, request.contains("from=3") && request.contains("userId=u7")
                && request.contains("pkg=" + context.getPackageName()));
    }

    @Test
    public void httpErrorUnparseableOrUnreachableAnswersReachTheFailureCallback() throws Exception {
        Outcome outcome = readConfig("500|{\"code\":0}");
        assertEquals(Integer.valueOf(500), outcome.failureCode);
        assertTrue(outcome.onMain);
        assertEquals(Integer.valueOf(ApiEngine.ERROR_PARSE), readConfig("200|<html>busy</html>").failureCode);
        assertEquals(Integer.valueOf(ApiEngine.ERROR_PARSE), readConfig("200|").failureCode);
        assertEquals(Integer.valueOf(ApiEngine.ERROR_PARSE), readConfig("200|[1,2]").failureCode);

        // A server refusal in the envelope is an answer: the caller reads its code
        outcome = readConfig("200|{\"code\":5,\"msg\":\"later\"}");
        assertEquals(5, outcome.response.getCode());
        assertEquals("later", outcome.response.getMsg());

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
                .putString(ActionUrl.KEY_BASE_URL, "http://127.0.0.1:" + server.getAddress().getPort()).commit();
        answers.put("/api/book/detail", "200|{\"code\":0,\"data\":{\"bookId\":77,\"bookName\":\"Seventy\"}}");
        answers.put("/api/shelf/sync", "200|{\"code\":0,\"data\":[]}");
        SyncEvents syncListener = new SyncEvents();
        List<Boolean> synced = syncListener.outcomes;
        int[] code = {-100};
        Object[] data = {null};
        CountDownLatch done = new CountDownLatch(1);
        ShelfApi.instance().getBookDetailAddToBookShelf(context, "77", "3", (c, d) -> {
            code[0] = c;
            data[0] = d;
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals(0, code[0]);
        assertEquals(77, ((BookInfo) data[0]).getSiteBookID());
        assertTrue(ShelfManager.getInstance().isInShelf(77));
        assertEquals(3, ShelfManager.getInstance().getBookItem(77).getChapterIndex());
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
        assertTrue(requests.toString(), requests.get(1).startsWith("/api/shelf/sync?")
                && requests.get(1).contains("bookIds=77"));

        answers.put("/api/book/detail", "200|{\"code\":3,\"msg\":\"gone\"}");
        CountDownLatch refused = new CountDownLatch(1);
        ShelfApi.instance().getBookDetailAddToBookShelf(context, "78", "1", (c, d) -> {
            code[0] = c;
            data[0] = d;
            refused.countDown();
        });
        assertTrue(refused.await(10, TimeUnit.SECONDS));
        assertEquals(3, code[0]);
        assertEquals("gone", data[0]);
        assertFalse(ShelfManager.getInstance().isInShelf(78));
    }
}
