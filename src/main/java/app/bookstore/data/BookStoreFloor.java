/*
 * Gson model of a store floor, listing FocusItem entries plus an expanded flag.
 */
package app.bookstore.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookStoreFloor {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("choice")
    public int choice;

    @SerializedName("feedPage")
    public int feedPage;

    @SerializedName("focusNameImgUrl")
    public String focusNameImgUrl;

    @SerializedName("nameImgUrl")
    public String nameImgUrl;

    @SerializedName("list")
    public List<FocusItem> items;

    public boolean expanded = false;
}
