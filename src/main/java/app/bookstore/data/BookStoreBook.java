/*
 * Gson model of one book entry, with each public field bound to a JSON key through
 * @SerializedName. Channel rows, recommendation channels and lists, topics, recommendations and
 * dated sections all hold lists of it, so a field added here reaches every one of them.
 */
package app.bookstore.data;

import com.google.gson.annotations.SerializedName;

public class BookStoreBook {

    /**
     * Int fields missing from the JSON stay 0 and String fields stay null, since Gson leaves
     * absent keys at their Java defaults.
     */
    @SerializedName("dateNum")
    public int dateNum;

    @SerializedName("source")
    public int source;

    @SerializedName("copyWriting")
    public String copyWriting;

    @SerializedName("showPic")
    public int showPic;

    @SerializedName("exponentDesc")
    public String exponentDesc;

    /**
     * Bound to the JSON key "id", not "recordId"; the field can be renamed freely as long as the
     * annotation keeps that key.
     */
    @SerializedName("id")
    public int recordId;

    @SerializedName("bookId")
    public int bookId;

    @SerializedName("bookName")
    public String bookName;

    @SerializedName("bookPic")
    public String bookPic;

    @SerializedName("authorName")
    public String authorName;

    @SerializedName("classifyName")
    public String classifyName;

    @SerializedName("classifySecondName")
    public String classifySecondName;

    @SerializedName("state")
    public int state;

    @SerializedName("jumpUrl")
    public String jumpUrl;

    @SerializedName("isFee")
    public int isFee;

    @SerializedName("isVipFree")
    public int isVipFree;

    @SerializedName("unitCprice")
    public int unitCprice;

    @SerializedName("chapterCount")
    public int chapterCount;

    @SerializedName("maxFreeCount")
    public int maxFreeCount;

    @SerializedName("firstChapterId")
    public String firstChapterId;

    @SerializedName("fullFlag")
    public int fullFlag;

    @SerializedName("iconId")
    public int iconId;

    @SerializedName("iconUrl")
    public String iconUrl;

    @SerializedName("readerOrScore")
    public String readerOrScore;

    @SerializedName("classifyOrTag")
    public String classifyOrTag;

    @SerializedName("introOrRec")
    public String introOrRec;

    @SerializedName("words")
    public int words;

    @SerializedName("wordsDesc")
    public String wordsDesc;
}
