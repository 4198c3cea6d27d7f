/*
 * Gson model of a recommendation channel with the same keys as BookStoreChannel. It holds header
 * text, an int isShowHead, right-side text and link, and a list of RecommendChannelRow entries
 * that each carry a type, reference data and a BookStoreBook list.
 */
package app.bookstore.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendChannel {


    /**
     * Kept as a String, unlike the int ids of books and ranks.
     */
    @SerializedName("id")
    public String id;

    @SerializedName("templateId")
    public String templateId;

    @SerializedName("name")
    public String name;

    @SerializedName("displayName")
    public String displayName;

    @SerializedName("isShowHead")
    public int isShowHead;

    @SerializedName("rightText")
    public String rightText;

    @SerializedName("rightJumpUrl")
    public String rightJumpUrl;

    @SerializedName("list")
    public List<RecommendChannelRow> rows;

    public static class RecommendChannelRow {

        @SerializedName("name")
        public String name;

        @SerializedName("type")
        public int type;

        @SerializedName("classify")
        public String classify;

        @SerializedName("referId")
        public int referId;

        @SerializedName("value")
        public String value;

        @SerializedName("field")
        public String field;

        @SerializedName("list")
        public List<BookStoreBook> books;

    }
}
