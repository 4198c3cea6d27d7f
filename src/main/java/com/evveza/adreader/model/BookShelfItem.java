package com.evveza.adreader.model;

import com.google.gson.annotations.SerializedName;

/**
 * A book on the shelf with the reading position (chapter index) kept for it. Also stored as JSON (the
 * shortcut's last book).
 */
public class BookShelfItem {
    @SerializedName("bookId")
    private int bookId;
    @SerializedName("bookName")
    private String bookName;
    @SerializedName("bookCover")
    private String bookCover;
    @SerializedName("author")
    private String author;
    @SerializedName("copyrightName")
    private String copyrightName;
    @SerializedName("source")
    private String source;
    @SerializedName("chapterCount")
    private int chapterCount;
    /** The chapter the reader is at. */
    @SerializedName("chapterIndex")
    private int chapterIndex;
    /** The book's kind as the server names it (0 a plain novel). */
    @SerializedName("bookType")
    private int bookType;

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getBookCover() {
        return bookCover;
    }

    public String getAuthor() {
        return author;
    }

    public String getCopyrightName() {
        return copyrightName;
    }

    public String getSource() {
        return source;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public int getBookType() {
        return bookType;
    }
}
