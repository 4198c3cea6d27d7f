package core.reader.app.biz.shelf;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.util.Util;

/**
 * The book read last, for the "continue reading" shortcut. The reader keeps it in DefaultKV: the book as
 * BookShelfItem JSON under {@link #KEY_LAST_BOOK} and the reading offset inside its chapter under
 * {@link #KEY_LAST_OFFSET}.
 */
public class LastReadHelper {
    public static final String KEY_LAST_BOOK = "shortcut_last_book";
    public static final String KEY_LAST_OFFSET = "shortcut_last_book_offset";

    private static final LastReadHelper instance = new LastReadHelper();

    public static LastReadHelper getInstance() {
        return instance;
    }

    /** The last book's id, "" when no last book is stored. */
    public String getBookId() {
        BookShelfItem book = getLastBook();
        return book != null && book.getBookId() > 0 ? String.valueOf(book.getBookId()) : "";
    }

    /** True when the last book is on the shelf. */
    public boolean isOnShelf() {
        BookShelfItem book = getLastBook();
        return book != null && ShelfManager.getInstance().isInShelf(book.getBookId());
    }

    /** The reading offset inside the last book's chapter, 0 when none is stored. */
    public int getOffset() {
        return DefaultKV.getInstance(EvveZaApplication.getContext()).getValue(KEY_LAST_OFFSET, 0);
    }

    /** The stored last book; null when none is stored or the stored text does not parse. */
    private BookShelfItem getLastBook() {
        String json = DefaultKV.getInstance(EvveZaApplication.getContext()).getValue(KEY_LAST_BOOK, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return Util.Gson.fromJson(json, BookShelfItem.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
