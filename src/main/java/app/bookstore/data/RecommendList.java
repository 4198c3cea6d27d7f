/*
 * Gson model with the same JSON keys as RecommendChannel and BookStoreChannel, so one payload
 * shape can be parsed into any of the three. Its rows are RecommendListRow entries, each holding a
 * BookStoreBook list.
 */
package app.bookstore.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecommendList {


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
    public List<RecommendListRow> rows;

    /**
     * Each row has a name of its own and carries type, classify, referId, value and field beside
     * its book list.
     */
    public static class RecommendListRow {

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
