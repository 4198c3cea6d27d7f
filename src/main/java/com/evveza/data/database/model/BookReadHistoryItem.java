package com.evveza.data.database.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One book of the reading history: where the reader was in it and when (pageOffset: where the page
 * shown began in its chapter's text, see PageLoader.text). readCount is the number
 * of chapters read up to (the chapter's place in the book, from 1); pushState is the book's
 * update-notice switch (1 on).
 */
@Entity
public class BookReadHistoryItem {
    @PrimaryKey
    public int bookId;
    @NonNull
    public String bookName = "";
    public String bookCover;
    public int chapterId;
    public int chapterIndex;
    /** Kept under the column name it had as a page number, so the table stays the same. */
    @ColumnInfo(name = "pageIndex")
    public int pageOffset;
    public int readCount;
    public long lastReadTime;
    public int pushState;
}
