/*
 * Gson model of a topic block: header text, color and images, then TopicBlockItem entries. Each
 * entry has its own id, subjectId, display text, image and jump link.
 */
package app.bookstore.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookStoreTopicBlock {

    @SerializedName("id")
    public int id;

    @SerializedName("type")
    public int type;

    @SerializedName("name")
    public String name;

    @SerializedName("displayName")
    public String displayName;

    @SerializedName("subTitle")
    public String subTitle;

    @SerializedName("color")
    public int color;

    @SerializedName("imageUrl")
    public String imageUrl;

    @SerializedName("displayNameImgUrl")
    public String displayNameImgUrl;

    /**
     * Bound to the key "List" with a capital L, unlike the "list" key used by the other models;
     * Gson matches key names exactly.
     */
    @SerializedName("List")
    public List<TopicBlockItem> items;

    @SerializedName("source")
    public int source;

    public static class TopicBlockItem {

        @SerializedName("id")
        public int id;

        @SerializedName("subjectId")
        public int subjectId;

        @SerializedName("name")
        public String name;

        @SerializedName("displayName")
        public String displayName;

        @SerializedName("subTitle")
        public String subTitle;

        @SerializedName("imageUrl")
        public String imageUrl;

        @SerializedName("jumpUrl")
        public String jumpUrl;

        /**
         * source appears on both the block and each item, so an item can carry a value different
         * from its block's.
         */
        @SerializedName("source")
        public int source;

    }
}
