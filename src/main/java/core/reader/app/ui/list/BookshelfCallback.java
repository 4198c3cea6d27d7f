package core.reader.app.ui.list;

/**
 * What a book list page (shelf, store, classify, rank) asks of its host page.
 */
public interface BookshelfCallback {

    /** A pending book (built-in or deep link) has been opened. */
    void onBookOpened();

    /** True while a built-in or deep-link book waits to be opened. */
    boolean hasPendingBook();

    /** The shelf has been shown. */
    void onShelfShown();

    /** The built-in book has been used and is to be forgotten. */
    void clearBuiltinBook();
}
