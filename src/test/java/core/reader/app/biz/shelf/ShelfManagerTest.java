package core.reader.app.biz.shelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.common.database.DefaultKV;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import core.reader.app.biz.event.SyncCloudyBookEvent;

@RunWith(RobolectricTestRunner.class)
public class ShelfManagerTest {

    /** Receives the sync outcomes the shelf page would handle. */
    public static class SyncEvents {
        final List<Boolean> outcomes = new ArrayList<>();

        @Subscribe
        public void onEvent(SyncCloudyBookEvent event) {
            outcomes.add(event.isSuccess());
        }
    }

    private final ShelfManager shelf = ShelfManager.getInstance();
    private HttpServer server;

    @Before
    public void setUp() {
        ShelfCache.getInstance().release();
    }

    @After
    public void tearDown() {
        System.clearProperty(ActionUrl.BASE_URL_PROPERTY);
        if (server != null) {
            server.stop(0);
        }
        ShelfCache.getInstance().release();
    }

    private void add(int bookId, String name, int chapter, boolean toTop) {
        BookInfo book = new BookInfo();
        book.setSiteBookID(bookId);
        book.setName(name);
        shelf.addBook(book, chapter, toTop, false, false);
    }

    private List<Integer> shelfIds() {
        List<Integer> ids = new ArrayList<>();
        for (BookInfo book : shelf.getBooks()) {
            ids.add(book.getSiteBookID());
        }
        return ids;
    }

    @Test
    public void addKeepsShelfOrderAndSurvivesAFreshRead() {
        add(1, "One", 0, false);
        add(2, "Two", 0, false);
        add(3, "Three", 0, true);
        assertEquals(List.of(3, 1, 2), shelfIds());

        // A book already there keeps its place unless it goes to the top, and takes the new details
        add(2, "Two again", 9, false);
        assertEquals(List.of(3, 1, 2), shelfIds());
        assertEquals(9, shelf.getBookItem(2).getChapterIndex());
        add(2, "Two again", 10, true);
        assertEquals(List.of(2, 3, 1), shelfIds());
        assertTrue(shelf.isInShelf(1));
        assertFalse(shelf.isInShelf(99));

        ShelfCache.getInstance().release();
        assertEquals(List.of(2, 3, 1), shelfIds());
        assertEquals("Two again", shelf.getBooks().get(0).getName());
        assertEquals(10, shelf.getBookItem(2).getChapterIndex());

        // Stored text that does not parse is an empty shelf, which takes new books again
        RuntimeEnvironment.getApplication().getSharedPreferences("shelf_books", Context.MODE_PRIVATE)
                .edit().putString("books", "{not a shelf").commit();
        ShelfCache.getInstance().release();
        assertFalse(shelf.isInShelf(2));
        add(4, "Four", 0, true);
        assertEquals(List.of(4), shelfIds());
    }

    @Test
    public void cloudSyncSendsTheShelfAndAddsMissingCloudBooksAfterTheLocalOnes() throws Exception {
        List<String> bodies = new CopyOnWriteArrayList<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/shelf/sync", exchange -> {
            bodies.add(URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(),
                    StandardCharsets.UTF_8), StandardCharsets.UTF_8));
            byte[] answer = ("{\"code\":0,\"data\":[{\"bookId\":1,\"bookName\":\"Cloud one\"},"
                    + "{\"bookId\":5,\"bookName\":\"Five\",\"chapterIndex\":4},{\"bookId\":0}]}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        System.setProperty(ActionUrl.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        add(1, "One", 0, false);
        add(2, "Two", 0, false);
        SyncEvents events = new SyncEvents();
        EventBus.getDefault().register(events);
        try {
            shelf.syncCloud();
            long end = System.nanoTime() + 10_000_000_000L;
            while (events.outcomes.isEmpty() && System.nanoTime() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } finally {
            EventBus.getDefault().unregister(events);
        }

        assertEquals(List.of(true), events.outcomes);
        assertTrue(bodies.get(0), bodies.get(0).contains("bookIds=1,2"));
        assertEquals(List.of(1, 2, 5), shelfIds());
        assertEquals("One", shelf.getBooks().get(0).getName());
        assertEquals(4, shelf.getBookItem(5).getChapterIndex());
    }

    @Test
    public void lastReadHelperReadsTheStoredLastBook() {
        LastReadHelper last = LastReadHelper.getInstance();
        DefaultKV kv = DefaultKV.getInstance(RuntimeEnvironment.getApplication());
        kv.putValue(LastReadHelper.KEY_LAST_BOOK, "");
        assertEquals("", last.getBookId());
        assertFalse(last.isOnShelf());

        kv.putValue(LastReadHelper.KEY_LAST_BOOK, "{\"bookId\":42,\"bookName\":\"Book\",\"chapterIndex\":3}");
        kv.putValue(LastReadHelper.KEY_LAST_OFFSET, 120);
        assertEquals("42", last.getBookId());
        assertFalse(last.isOnShelf());
        assertEquals(120, last.getOffset());
        add(42, "Book", 3, true);
        assertTrue(last.isOnShelf());

        kv.putValue(LastReadHelper.KEY_LAST_BOOK, "{broken");
        assertEquals("", last.getBookId());
        assertFalse(last.isOnShelf());
    }
}
