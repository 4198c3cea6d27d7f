/*
 * Holds a book-detail response; Gson fills the private fields by their own names and the public
 * ones by the annotated keys.
 */
package com.evveza.adreader.bean.book;

import com.google.gson.annotations.SerializedName;

import app.base.core.model.book.rank.BookRank;

public class BookDetailFull {
    private BookInfo book;
    private String jumpVipUrl;
    private int style;

    @SerializedName("score")
    public String score;

    /**
     * Filled from the JSON key rank; there are no accessors, so callers read score and this field
     * directly.
     */
    @SerializedName("rank")
    public BookRank bookRank;

    public BookInfo getBook() {
        return book;
    }

    public String getJumpVipUrl() {
        return jumpVipUrl;
    }

    public int getStyle() {
        return style;
    }

    public void setBook(BookInfo book) {
        this.book = book;
    }

    public void setJumpVipUrl(String jumpVipUrl) {
        this.jumpVipUrl = jumpVipUrl;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
