package app.bookstore.data;

/**
 * Holds a group of four books.
 */
public class BookStoreBookSet {

    /**
     * Unassigned slots stay null; check each before use when fewer than four books exist.
     */
    public BookStoreBook firstBook;
    public BookStoreBook secondBook;
    public BookStoreBook thirdBook;
    public BookStoreBook fourthBook;

}
