/*
 * Gson model of a store channel. It holds header fields such as displayName, showHead and the
 * right-side text and link, plus a list of ChannelRow entries that each carry their own type,
 * reference data and list of BookStoreBook.
 */
package app.bookstore.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookStoreChannel {


    @SerializedName("id")
    public String channelId;

    @SerializedName("templateId")
    public String templateId;

    @SerializedName("name")
    public String name;

    @SerializedName("displayName")
    public String displayName;

    /**
     * Stored as an int from the "isShowHead" key; the field name drops the "is" prefix.
     */
    @SerializedName("isShowHead")
    public int showHead;

    @SerializedName("rightText")
    public String rightText;

    @SerializedName("rightJumpUrl")
    public String rightJumpUrl;

    @SerializedName("list")
    public List<ChannelRow> rows;

    public static class ChannelRow {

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
