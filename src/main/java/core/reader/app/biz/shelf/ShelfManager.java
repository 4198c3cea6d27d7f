package core.reader.app.biz.shelf;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.shelf.BookState;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.action.ActionUrl;
import com.evveza.adreader.service.api.base.ApiEngine;
import com.evveza.common.YYLog;
import com.evveza.common.http.base.ApiListener;
import com.evveza.common.http.base.ApiResponse;

import app.download.book.BookDownloadManager;
import core.reader.app.biz.event.SyncCloudyBookEvent;
import core.reader.app.biz.report.BiReporter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The local bookshelf, first book first. It is kept as a JSON list in the SharedPreferences file "shelf_books"
 * (read once into {@link ShelfCache}); each entry carries the book's details and the chapter the reader is at.
 * {@link #syncCloud()} merges the account's cloud shelf into it.
 */
public class ShelfManager {
    private static final String TAG = "ShelfManager";
    private static final String PREFS = "shelf_books";
    private static final String KEY_BOOKS = "books";
    private static final Type LIST_TYPE = new TypeToken<ArrayList<ShelfBook>>() {}.getType();
    private static final Type STATE_LIST_TYPE = new TypeToken<ArrayList<BookState>>() {}.getType();

    private static volatile ShelfManager instance;

    private final Gson gson = new Gson();

    public static ShelfManager getInstance() {
        if (instance == null) {
            synchronized (ShelfManager.class) {
                if (instance == null) {
                    instance = new ShelfManager();
                }
            }
        }
        return instance;
    }

    /**
     * Puts the book on the shelf at the given chapter; a book already there takes the new details and chapter.
     *
     * @param toTop     the book goes first on the shelf; otherwise a new book goes last and a present one keeps
     *                  its place
     * @param syncCloud the shelf is then synced with the cloud shelf, so that the book reaches the account
     * @param report    the add is reported to the BI channel
     */
    public void addBook(BookInfo book, int chapter, boolean toTop, boolean syncCloud, boolean report) {
        synchronized (this) {
            List<ShelfBook> books = load();
            ShelfBook entry = gson.fromJson(gson.toJsonTree(book), ShelfBook.class);
            entry.chapterIndex = chapter;
            int index = indexOf(books, book.getSiteBookID());
            if (index >= 0) {
                books.remove(index);
                books.add(toTop ? 0 : index, entry);
            } else if (toTop) {
                books.add(0, entry);
            } else {
                books.add(entry);
            }
            save(books);
        }
        if (report) {
            BiReporter.reportBook(EvveZaApplication.getContext(), "shelf", "add", book.getSiteBookID(), "0");
        }
        if (syncCloud) {
            syncCloud();
        }
    }

    /** Keeps the chapter position the reader is at in the book's shelf entry; a book not on the shelf is left out. */
    public synchronized void setChapterIndex(int bookId, int chapterIndex) {
        List<ShelfBook> books = load();
        int index = indexOf(books, bookId);
        if (index >= 0 && books.get(index).chapterIndex != chapterIndex) {
            books.get(index).chapterIndex = chapterIndex;
            save(books);
        }
    }

    public synchronized boolean isInShelf(int bookId) {
        return indexOf(load(), bookId) >= 0;
    }

    /** The books on the shelf, in shelf order. */
    public synchronized List<BookInfo> getBooks() {
        List<BookInfo> result = new ArrayList<>();
        for (ShelfBook entry : load()) {
            result.add(gson.fromJson(gson.toJsonTree(entry), BookInfo.class));
        }
        return result;
    }

    /** The shelf's entry of the book with its reading position, null when the book is not on the shelf. */
    public synchronized BookShelfItem getBookItem(int bookId) {
        List<ShelfBook> books = load();
        int index = indexOf(books, bookId);
        return index < 0 ? null : gson.fromJson(gson.toJsonTree(books.get(index)), BookShelfItem.class);
    }

    /**
     * Sends the shelf's book ids to the cloud shelf and adds the books the cloud answers with that are not on the
     * local shelf, after the local ones. Posts a {@link SyncCloudyBookEvent} with the outcome, on the main thread.
     */
    public void syncCloud() {
        Context context = EvveZaApplication.getContext();
        HashMap<String, String> params = new HashMap<>();
        params.put("bookIds", joinBookIds());
        String url = ActionUrl.getUrl(context, ActionUrl.SHELF_SYNC, params);
        ApiEngine.postFormASyncWithTag(TAG, url, params, new ApiListener<JsonElement>() {
            @Override
            public void onResponse(ApiResponse<JsonElement> response) {
                if (response.getCode() != 0) {
                    YYLog.logD(TAG, "cloud sync refused: " + response.getCode());
                    EventBus.getDefault().post(new SyncCloudyBookEvent(false));
                    return;
                }
                List<ShelfBook> cloudBooks;
                try {
                    cloudBooks = gson.fromJson(response.getData(), LIST_TYPE);
                } catch (JsonParseException e) {
                    YYLog.logD(TAG, "cloud shelf unreadable: " + e.getMessage());
                    EventBus.getDefault().post(new SyncCloudyBookEvent(false));
                    return;
                }
                mergeCloudBooks(cloudBooks);
                // The cloud shelf's books marked to be kept downloaded are fetched into the app's files.
                BookDownloadManager.getInstance().checkDownloadBooks(gson.fromJson(response.getData(), STATE_LIST_TYPE));
                EventBus.getDefault().post(new SyncCloudyBookEvent(true));
            }

            @Override
            public void onFailure(int code, String message) {
                YYLog.logD(TAG, "cloud sync failed: " + code + " " + message);
                EventBus.getDefault().post(new SyncCloudyBookEvent(false));
            }
        }, true);
    }

    private synchronized String joinBookIds() {
        StringBuilder ids = new StringBuilder();
        for (ShelfBook entry : load()) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(entry.bookId);
        }
        return ids.toString();
    }

    private synchronized void mergeCloudBooks(List<ShelfBook> cloudBooks) {
        if (cloudBooks == null || cloudBooks.isEmpty()) {
            return;
        }
        List<ShelfBook> books = load();
        boolean changed = false;
        for (ShelfBook cloudBook : cloudBooks) {
            // An entry marked del 1 was removed from the cloud shelf.
            if (cloudBook == null || cloudBook.bookId <= 0 || cloudBook.del == 1 || indexOf(books, cloudBook.bookId) >= 0) {
                continue;
            }
            books.add(cloudBook);
            changed = true;
        }
        if (changed) {
            save(books);
        }
    }

    private static int indexOf(List<ShelfBook> books, int bookId) {
        for (int i = 0; i < books.size(); i++) {
            if (books.get(i).bookId == bookId) {
                return i;
            }
        }
        return -1;
    }

    private SharedPreferences prefs() {
        return EvveZaApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The shelf entries, read from storage when the cache holds none; stored text that does not parse is none. */
    private List<ShelfBook> load() {
        List<ShelfBook> books = ShelfCache.getInstance().get();
        if (books != null) {
            return books;
        }
        String json = prefs().getString(KEY_BOOKS, "");
        if (!TextUtils.isEmpty(json)) {
            try {
                books = gson.fromJson(json, LIST_TYPE);
            } catch (JsonParseException e) {
                YYLog.logE(TAG, "stored shelf unreadable: " + e.getMessage());
            }
        }
        if (books == null) {
            books = new ArrayList<>();
        }
        ShelfCache.getInstance().put(books);
        return books;
    }

    private void save(List<ShelfBook> books) {
        prefs().edit().putString(KEY_BOOKS, gson.toJson(books, LIST_TYPE)).apply();
        ShelfCache.getInstance().put(books);
    }
}
