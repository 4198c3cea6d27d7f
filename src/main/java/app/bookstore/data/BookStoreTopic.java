/*
 * Gson model of a topic header with display text, image, style, color and a right-side link,
 * followed by its BookStoreBook list.
 */
package app.bookstore.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookStoreTopic {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("subTitle")
    public String subTitle;

    @SerializedName("source")
    public int source;

    @SerializedName("type")
    public int type;

    @SerializedName("classify")
    public int classify;

    /**
     * isShowHead and isLeaf are ints, not booleans, so callers compare them against numbers rather
     * than testing them as flags.
     */
    @SerializedName("isShowHead")
    public int isShowHead;

    @SerializedName("imageUrl")
    public String imageUrl;

    @SerializedName("isLeaf")
    public int isLeaf;

    @SerializedName("displayName")
    public String displayName;

    @SerializedName("displayNameImgUrl")
    public String displayNameImgUrl;

    @SerializedName("rightSideText")
    public String rightSideText;

    @SerializedName("style")
    public int style;

    /**
     * Gson reads color as an int, so a non-numeric string in the JSON fails parsing.
     */
    @SerializedName("color")
    public int color;

    @SerializedName("rightSideJumpUrl")
    public String rightSideJumpUrl;

    @SerializedName("list")
    public List<BookStoreBook> books;
}
