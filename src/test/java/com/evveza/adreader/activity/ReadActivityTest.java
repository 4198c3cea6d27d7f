package com.evveza.adreader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.read.readPage.ReadPageView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadActivityTest {
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String path = exchange.getRequestURI().getPath();
            String body;
            if (path.endsWith("api/book/chapters")) {
                body = "{\"code\":0,\"data\":[{\"chapterId\":11,\"title\":\"One\",\"index\":1},"
                        + "{\"chapterId\":12,\"title\":\"Two\",\"index\":2}]}";
            } else if (path.endsWith("api/book/chapter")) {
                String id = form.contains("chapterId=12") ? "12" : "11";
                body = "{\"code\":0,\"data\":{\"chapterId\":" + id + ",\"title\":\"Chapter " + id
                        + "\",\"index\":1,\"content\":\"" + "Words of chapter " + id + ". ".repeat(1) + "Line. ".repeat(400) + "\"}}";
            } else {
                body = "{\"code\":1,\"msg\":\"none\"}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("evveza.api.base", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        System.clearProperty("evveza.api.base");
        server.stop(0);
    }

    private ActivityController<ReadActivity> open(String bookId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadActivity.class);
        intent.putExtra("keyBookId", bookId);
        ActivityController<ReadActivity> controller = Robolectric.buildActivity(ReadActivity.class, intent).setup();
        waitFor(() -> controller.get().getChapter() != null);
        return controller;
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void swipeTurnsToTheNextPage() throws Exception {
        ActivityController<ReadActivity> controller = open("7");
        ReadPageView pageView = controller.get().findViewById(R.id.read_page_view);
        assertEquals(11, controller.get().getChapter().getChapterID());
        assertTrue(pageView.getPageCount() > 1);
        assertEquals(0, pageView.getPageIndex());
        swipe(pageView, 280, 40);
        assertEquals(1, pageView.getPageIndex());
        assertTrue(((android.widget.TextView) controller.get().findViewById(R.id.read_page_info))
                .getText().toString().endsWith("2/" + pageView.getPageCount()));
        controller.pause().stop().destroy();
    }

    /** Drags across the page and lets the turn run out, drawing frames as the screen would. */
    static void swipe(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, toX, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, 200, 0));
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 20; i++) {
            SystemClock.sleep(50);
            view.computeScroll();
            view.draw(new android.graphics.Canvas(bitmap));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
