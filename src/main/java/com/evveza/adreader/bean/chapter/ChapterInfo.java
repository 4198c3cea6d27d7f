package com.evveza.adreader.bean.chapter;

import com.google.gson.annotations.SerializedName;

/**
 * One chapter of a book's chapter list as the server sends it; content is only filled when the
 * chapter itself was fetched.
 */
public class ChapterInfo {
    @SerializedName("chapterId")
    private int chapterID;
    @SerializedName("title")
    private String chapterName;
    @SerializedName("index")
    private int index;
    @SerializedName("isVip")
    private int isVip;
    @SerializedName("isVipFree")
    private int isVipFree;
    @SerializedName("content")
    private String content;

    public int getChapterID() {
        return chapterID;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getIndex() {
        return index;
    }

    /** True for a chapter only VIP readers may read. */
    public boolean isVipChapter() {
        return isVip == 1;
    }

    public int getIsVipFree() {
        return isVipFree;
    }

    public String getContent() {
        return content;
    }
}
