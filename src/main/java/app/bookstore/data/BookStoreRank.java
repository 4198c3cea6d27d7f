/*
 * Gson model of a ranking: its id, page, names, type and order rule, plus a list of RankBook
 * entries. Each RankBook carries a bookId and a jumpUrl along with display data such as title,
 * tags, image and description.
 */
package app.bookstore.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookStoreRank {

    /**
     * JSON "id" lands in rankId here, while the nested RankBook puts its own "id" in itemId.
     */
    @SerializedName("id")
    public int rankId;

    @SerializedName("page")
    public int page;

    @SerializedName("name")
    public String name;

    @SerializedName("displayName")
    public String displayName;

    @SerializedName("type")
    public int type;

    @SerializedName("orderRule")
    public int orderRule;

    @SerializedName("list")
    public List<RankBook> books;

    public static class RankBook {

        @SerializedName("id")
        public int itemId;

        @SerializedName("title")
        public String title;

        @SerializedName("type")
        public int type;

        @SerializedName("style")
        public int style;

        @SerializedName("bookId")
        public int bookId;

        @SerializedName("tags")
        public String tags;

        @SerializedName("imageUrl")
        public String imageUrl;

        @SerializedName("jumpUrl")
        public String jumpUrl;

        @SerializedName("description")
        public String description;

        @SerializedName("bookName")
        public String bookName;

        @SerializedName("readerDesc")
        public String readerDesc;

        @SerializedName("classifyOrTag")
        public String classifyOrTag;

    }
}
