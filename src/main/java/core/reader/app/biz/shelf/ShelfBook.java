package core.reader.app.biz.shelf;

import com.google.gson.annotations.SerializedName;

/**
 * One stored shelf entry. Its JSON names are those of BookInfo and BookShelfItem, so an entry converts to either
 * through its JSON form.
 */
class ShelfBook {
    @SerializedName("bookId")
    int bookId;
    @SerializedName("bookName")
    String bookName;
    @SerializedName("bookCover")
    String bookCover;
    @SerializedName("author")
    String author;
    @SerializedName("copyrightName")
    String copyrightName;
    @SerializedName("chapterCount")
    int chapterCount;
    @SerializedName("source")
    String source;
    @SerializedName("tips")
    String tips;
    /** The chapter the reader is at. */
    @SerializedName("chapterIndex")
    int chapterIndex;
    /** 1 when the cloud shelf has removed the book. */
    @SerializedName("del")
    int del;
}
