/*
 * Declares range setting, index lookup and per-book chapter count queries.
 */
package app.download.indexer;

public interface BookIndexer {
    void setRange(int startIndex, int downLONG);

    int findIndex(int start, int count);

    int getChapterCount(int bookId);

}
