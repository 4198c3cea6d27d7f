package com.evveza.adreader.bean.book;

import com.google.gson.annotations.SerializedName;

/**
 * A book as the shelf stores it: the site's book id, name, cover and authorship. Built by hand before a shelf
 * add, or parsed from the book-info APIs.
 */
public class BookInfo {
    @SerializedName("bookId")
    private int siteBookID;
    @SerializedName("bookName")
    private String name;
    @SerializedName("bookCover")
    private String imageUrl;
    @SerializedName("author")
    private String author;
    @SerializedName("copyrightName")
    private String copyrightName;
    @SerializedName("chapterCount")
    private int chapterCount;
    @SerializedName("source")
    private String source;
    @SerializedName("tips")
    private String tips;

    public int getSiteBookID() {
        return siteBookID;
    }

    public void setSiteBookID(int siteBookID) {
        this.siteBookID = siteBookID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCopyrightName() {
        return copyrightName;
    }

    public void setCopyrightName(String copyrightName) {
        this.copyrightName = copyrightName;
    }

    public int getChapterCount() {
        return chapterCount;
    }

    public void setChapterCount(int chapterCount) {
        this.chapterCount = chapterCount;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
