/*
 * Holds one next-book recommendation record, whose public fields Gson sets straight from JSON keys
 * of the same names; the class has no methods, so any meaning of its int codes lives in the code
 * that reads them.
 */
package com.evveza.adreader.bean.cash;

import com.google.gson.annotations.SerializedName;

public class ReadNextBookConfig {
    @SerializedName("copyWriting")
    public String copyWriting;
    @SerializedName("iconId")
    public int iconId;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("id")
    public int id;
    @SerializedName("introOrRec")
    public String introOrRec;
    @SerializedName("jumpUrl")
    public String jumpUrl;
    @SerializedName("bookPic")
    public String bookPic;
    @SerializedName("bookName")
    public String bookName;
    @SerializedName("authorName")
    public String authorName;
    @SerializedName("classifyName")
    public String classifyName;
    @SerializedName("classifySecondName")
    public String classifySecondName;
    @SerializedName("classifyOrTag")
    public String classifyOrTag;
    /**
     * Like every int field here, this is left at 0 when its key is absent, while missing string
     * fields stay null, so readers cannot tell an absent key from a sent 0.
     */
    @SerializedName("state")
    public int state;
    @SerializedName("chapterCount")
    public int chapterCount;
    @SerializedName("wordsDesc")
    public String wordsDesc;
    @SerializedName("readerOrScore")
    public String readerOrScore;
    @SerializedName("exponentDesc")
    public String exponentDesc;
    @SerializedName("firstChapterId")
    public String firstChapterId;
    @SerializedName("source")
    public int source;
    @SerializedName("bookId")
    public int bookId;
    @SerializedName("showPic")
    public int showPic;
    @SerializedName("fullFlag")
    public int fullFlag;

    /**
     * The section and fee fields are parsed the same way as those above, and nothing here checks
     * that they agree with each other.
     */
    @SerializedName("sectionId")
    public int sectionId;
    @SerializedName("maxFreeCount")
    public int maxFreeCount;
    @SerializedName("sectionName")
    public String sectionName;
    @SerializedName("dateNum")
    public int dateNum;
    @SerializedName("isVipFree")
    public int isVipFree;
    @SerializedName("isFee")
    public int isFee;
}
