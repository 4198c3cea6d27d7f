package com.evveza.adreader.bean.shelf;

import com.google.gson.annotations.SerializedName;

/**
 * A shelf book's state as the cloud shelf sends it: del 1 when the book was taken off the shelf,
 * isCache 1 when its chapters are to be kept downloaded.
 */
public class BookState {
    @SerializedName("bookId")
    private int bookId;
    @SerializedName("del")
    private int del;
    @SerializedName("isCache")
    private int isCache;

    public int getBookId() {
        return bookId;
    }

    public int getDel() {
        return del;
    }

    public int getIsCache() {
        return isCache;
    }
}
