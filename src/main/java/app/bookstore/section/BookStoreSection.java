/*
 * Gson model of a book section whose DateGroup entries pair a date description with a
 * BookStoreBook list.
 */
package app.bookstore.section;

import com.google.gson.annotations.SerializedName;

import app.bookstore.data.BookStoreBook;

import java.util.List;

public class BookStoreSection {

    /**
     * sectionId is an Integer, so it stays null rather than 0 when the JSON has no "id".
     */
    @SerializedName("id")
    public Integer sectionId;

    @SerializedName("displayName")
    public String displayName;

    @SerializedName("type")
    public int type;

    @SerializedName("subTitle")
    public String subTitle;

    @SerializedName("list")
    public List<DateGroup> dateGroups;

    public static class DateGroup {

        @SerializedName("dateNumDesc")
        public String dateNumDesc;

        @SerializedName("list")
        public List<BookStoreBook> books;
    }
}
