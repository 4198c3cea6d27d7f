package core.reader.app.biz.shelf;

import java.util.List;

/**
 * The shelf entries ShelfManager has read from storage, kept in memory so that the shelf is parsed once. The main
 * page releases them when it is destroyed; the next shelf access reads the storage again.
 */
public class ShelfCache {
    private static final ShelfCache instance = new ShelfCache();

    private List<ShelfBook> books;

    public static ShelfCache getInstance() {
        return instance;
    }

    /** The cached entries, null when none are held. */
    synchronized List<ShelfBook> get() {
        return books;
    }

    synchronized void put(List<ShelfBook> books) {
        this.books = books;
    }

    /** Drops the cached entries. */
    public synchronized void release() {
        books = null;
    }
}
