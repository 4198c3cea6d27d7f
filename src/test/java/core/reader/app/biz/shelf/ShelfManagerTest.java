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
import com.evveza.server.AppServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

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
    private AppServer server;

    @Before
    public void setUp() {
        ShelfCache.getInstance().release();
    }

    @After
    public void tearDown() {
        System.clearProperty(ActionUrl.BASE_URL_PROPERTY);
        if (server != null) {
            server.stop();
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
        server = AppServer.start();
        add(1001, "One", 0, false);
        add(1002, "Two", 0, false);
        assertEquals(List.of(true), sync());
        // The cloud's removed book (1006, del 1) stays off the shelf.
        assertEquals(List.of(1001, 1002, 1003), shelfIds());
        assertEquals("One", shelf.getBooks().get(0).getName());
        assertEquals(1, shelf.getBookItem(1003).getChapterIndex());

        // The cloud kept the sent shelf: an empty shelf gets it all back, in the cloud's order
        RuntimeEnvironment.getApplication().getSharedPreferences("shelf_books", Context.MODE_PRIVATE)
                .edit().clear().commit();
        ShelfCache.getInstance().release();
        assertEquals(List.of(true), sync());
        assertEquals(List.of(1001, 1003, 1002), shelfIds());
    }

    /** Syncs the shelf with the cloud and answers the sync outcomes posted. */
    private List<Boolean> sync() throws InterruptedException {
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
        return events.outcomes;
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
