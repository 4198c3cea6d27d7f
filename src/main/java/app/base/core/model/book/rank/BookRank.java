package app.base.core.model.book.rank;

/**
 * A book's place in a rank list, as the book detail carries it under "rank".
 */
public class BookRank {
}
