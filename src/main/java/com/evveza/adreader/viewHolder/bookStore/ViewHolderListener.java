package com.evveza.adreader.viewHolder.bookStore;

import app.bookstore.data.BookStoreBook;

/**
 * Told of the clicks in a book-store list item. trace is the analytics trace of the click (the item's
 * trace followed by the click's step), attr the item's {@link BookStoreRenderObject#getBookAttr()}.
 */
public interface ViewHolderListener {

    /**
     * A book ({@link BookStoreBook}) or a module's more link ({@link app.bookstore.data.BookStoreTopic})
     * was clicked.
     */
    void onClickListener(Object data, String trace, String attr);

    /** The read button of a book was clicked: the book is to be read at once. */
    void onReadBtnClickListener(BookStoreBook book, String trace, String attr);
}
