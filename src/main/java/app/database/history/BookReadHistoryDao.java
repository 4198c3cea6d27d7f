package app.database.history;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.evveza.data.database.model.BookReadHistoryItem;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface BookReadHistoryDao {

    /**
     * Returns null when no history row has this book id.
     */
    @Query("SELECT * FROM BookReadHistoryItem WHERE bookId = :id")
    BookReadHistoryItem getByBookId(int id);

    @Query("DELETE FROM BookReadHistoryItem WHERE bookId=:id")
    void deleteByBookId(int id);

    @Query("SELECT * FROM BookReadHistoryItem order by lastReadTime desc")
    List<BookReadHistoryItem> getAll();

    /**
     * Newest first; in SQLite a negative size removes the limit and returns every row.
     */
    @Query("SELECT * FROM BookReadHistoryItem order by lastReadTime desc limit :size")
    List<BookReadHistoryItem> getRecent(int size);

    /**
     * 找到阅读章节超过 chapter 的最新阅读书籍
     * @param chapter 章节位置
     * @return 阅读记录
     */
    @Query("SELECT * FROM BookReadHistoryItem where readCount > :chapter order by lastReadTime desc limit 1")
    BookReadHistoryItem findByReadCountAbove(int chapter);
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)//如果插入的数据已经存在，就替换之前的值
    void insert(BookReadHistoryItem ...items);

    @Update
    void update(BookReadHistoryItem ...items);

    @Delete
    void delete(BookReadHistoryItem ...items);

    /**
     * An empty list deletes nothing.
     */
    @Query("DELETE FROM BookReadHistoryItem WHERE bookId in (:ids)")
    void deleteByBookIds(ArrayList<Integer> ids);

    /**
     * The new state comes first and the book id second.
     */
    @Query("UPDATE BookReadHistoryItem SET pushState=:value WHERE bookId =:bookId")
    void updatePushState(int value, int bookId);
}
