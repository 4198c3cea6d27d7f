/*
 * Plain name-and-id holder; showContent defaults to true unless the three-argument constructor
 * sets it.
 */
package app.bookstore.data;

public class BookStoreQuery {

    public String name;
    public int    id;

    public boolean showContent = true;

    public BookStoreQuery(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public BookStoreQuery(String name, int id, boolean showContent) {
        this.name = name;
        this.id = id;
        this.showContent = showContent;
    }
}
