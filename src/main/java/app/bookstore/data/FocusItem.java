/*
 * Gson model of one focus entry, mapping JSON "id" and "type" to itemId and itemType; its "items"
 * value is held as a single String.
 */
package app.bookstore.data;

import com.google.gson.annotations.SerializedName;

public class FocusItem {

    @SerializedName("id")
    public int itemId;

    @SerializedName("type")
    public int itemType;

    @SerializedName("displayName")
    public String displayName;

    @SerializedName("subTitle")
    public String subTitle;

    @SerializedName("displayNameImgUrl")
    public String displayNameImgUrl;

    @SerializedName("items")
    public String items;

}
