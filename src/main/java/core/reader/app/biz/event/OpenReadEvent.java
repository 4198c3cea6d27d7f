package core.reader.app.biz.event;

/**
 * Asks the main page to open a book in the reader.
 */
public class OpenReadEvent {
    private final int bookId;
    /** Where the opening came from, passed to the reader as keyFrom. */
    private final String from;
    /** The book's free state, passed to the reader as keyBookFreeState. */
    private final int freeState;

    public OpenReadEvent(int bookId, String from, int freeState) {
        this.bookId = bookId;
        this.from = from;
        this.freeState = freeState;
    }

    public int getBookId() {
        return bookId;
    }

    public String getFrom() {
        return from;
    }

    public int getFreeState() {
        return freeState;
    }
}
