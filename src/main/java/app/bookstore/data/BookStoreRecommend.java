/*
 * Gson model of a recommendation batch: a start value, recommendation type, alg string and its
 * BookStoreBook list.
 */
package app.bookstore.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookStoreRecommend {

    @SerializedName("start")
    public int start;

    @SerializedName("recomType")
    public int recomType;

    @SerializedName("alg")
    public String alg;

    @SerializedName("list")
    public List<BookStoreBook> books;
}
