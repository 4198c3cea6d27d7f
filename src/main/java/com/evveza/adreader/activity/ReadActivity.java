package com.evveza.adreader.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.evveza.adreader.R;
import com.evveza.adreader.activity.base.BaseActivity;
import com.evveza.adreader.bean.chapter.ChapterInfo;
import com.evveza.adreader.model.BookShelfItem;
import com.evveza.adreader.service.api.ChapterApi;
import com.evveza.adreader.ui.read.readPage.ReadPageView;
import com.evveza.common.YYHandler;
import com.evveza.common.YYUtils;
import com.evveza.common.database.DefaultKV;
import com.evveza.common.executor.DefaultExecutorSupplier;
import com.evveza.common.executor.Priority;
import com.evveza.common.executor.PriorityRunnable;
import com.evveza.data.database.AppDatabase;
import com.evveza.data.database.model.BookReadHistoryItem;

import core.reader.app.biz.shelf.LastReadHelper;
import core.reader.app.biz.shelf.ShelfManager;

import java.util.List;

/**
 * The reader page. It opens the book it was started for (extra keyBookId, a String; keyChapterId
 * opens that chapter, else the reader goes on where the history left the book, else at the first
 * chapter), fetches the chapter list and the chapter's text (ChapterApi: the downloaded files first,
 * else the server), lays the text out into pages and turns them with the slide turn. Each chapter
 * shown is written to the reading history and kept as the last book read.
 */
public class ReadActivity extends BaseActivity implements ReadPageView.Host {
    private static final Gson GSON = new Gson();
    private ReadPageView pageView;
    private TextView statusView;
    private TextView pageInfoView;
    private View menuView;

    private int bookId;
    private BookShelfItem bookInfo;
    private List<ChapterInfo> chapters;
    /** The shown chapter's place in chapters; -1 before the first one shows. */
    private int chapterPos = -1;
    private ChapterInfo chapter;
    private boolean loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read);
        pageView = findViewById(R.id.read_page_view);
        statusView = findViewById(R.id.read_status_tv);
        pageInfoView = findViewById(R.id.read_page_info);
        menuView = findViewById(R.id.read_menu);
        pageView.setHost(this);
        bookId = YYUtils.str2Int(getIntent().getStringExtra("keyBookId"));
        bookInfo = ShelfManager.getInstance().getBookItem(bookId);
        if (bookInfo == null) {
            JsonObject book = new JsonObject();
            book.addProperty("bookId", bookId);
            bookInfo = GSON.fromJson(book, BookShelfItem.class);
        }
        int chapterId = YYUtils.str2Int(getIntent().getStringExtra("keyChapterId"));
        openBook(chapterId);
    }

    public BookShelfItem getBookInfo() {
        return bookInfo;
    }

    /** The chapter list the reader holds (server order); null until it has come. */
    public List<ChapterInfo> getChapters() {
        return chapters;
    }

    public ChapterInfo getChapter() {
        return chapter;
    }

    public ReadPageView getPageView() {
        return pageView;
    }

    private void openBook(int chapterId) {
        loading = true;
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.IMMEDIATE) {
            @Override
            public void run() {
                List<ChapterInfo> list = ChapterApi.instance().downloadChapterList(
                        EvveZaApplication.getContext(), bookId, false, false);
                BookReadHistoryItem history = list == null ? null : AppDatabase.getInstance().bookDao().getByBookId(bookId);
                YYHandler.getInstance().runOnUi(() -> {
                    loading = false;
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    if (list == null || list.isEmpty()) {
                        showFailure();
                        return;
                    }
                    chapters = list;
                    int wanted = chapterId > 0 ? chapterId : history != null ? history.chapterId : 0;
                    int page = chapterId <= 0 && history != null ? history.pageIndex : 0;
                    openChapter(Math.max(positionOf(wanted), 0), page);
                });
            }
        });
    }

    /** The place of the chapter in the list, -1 when the list does not hold it. */
    private int positionOf(int chapterId) {
        for (int i = 0; chapters != null && i < chapters.size(); i++) {
            if (chapters.get(i).getChapterID() == chapterId) {
                return i;
            }
        }
        return -1;
    }

    /** Fetches the chapter at position and shows it at page (-1 for its last page). */
    public void openChapter(int position, int page) {
        if (chapters == null || position < 0 || position >= chapters.size() || loading) {
            return;
        }
        loading = true;
        int chapterId = chapters.get(position).getChapterID();
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.IMMEDIATE) {
            @Override
            public void run() {
                ChapterInfo info = ChapterApi.instance().getChapter(EvveZaApplication.getContext(), bookId, chapterId);
                YYHandler.getInstance().runOnUi(() -> {
                    loading = false;
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    if (info == null) {
                        showFailure();
                        return;
                    }
                    showChapter(position, info, page);
                });
            }
        });
    }

    private void showChapter(int position, ChapterInfo info, int page) {
        chapterPos = position;
        chapter = info;
        statusView.setVisibility(View.GONE);
        String title = TextUtils.isEmpty(info.getChapterName()) ? chapters.get(position).getChapterName()
                : info.getChapterName();
        pageView.setChapter(title, info.getContent(), page);
        saveHistory();
    }

    private void showFailure() {
        statusView.setText(R.string.read_load_failed);
        statusView.setVisibility(View.VISIBLE);
    }

    /**
     * Writes where the reader is to the reading history (keeping the book's notice switch) and keeps
     * the book as the last one read.
     */
    private void saveHistory() {
        if (chapter == null) {
            return;
        }
        int chapterId = chapters.get(chapterPos).getChapterID();
        int position = chapterPos;
        int page = pageView.getPageIndex();
        JsonObject last = GSON.toJsonTree(bookInfo).getAsJsonObject();
        last.addProperty("chapterIndex", position);
        DefaultKV kv = DefaultKV.getInstance(EvveZaApplication.getContext());
        kv.putValue(LastReadHelper.KEY_LAST_BOOK, last.toString());
        kv.putValue(LastReadHelper.KEY_LAST_OFFSET, page);
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().submit(new PriorityRunnable(Priority.MEDIUM) {
            @Override
            public void run() {
                BookReadHistoryItem item = AppDatabase.getInstance().bookDao().getByBookId(bookId);
                if (item == null) {
                    item = new BookReadHistoryItem();
                    item.bookId = bookId;
                }
                item.bookName = bookInfo.getBookName() == null ? "" : bookInfo.getBookName();
                item.bookCover = bookInfo.getBookCover();
                item.chapterId = chapterId;
                item.chapterIndex = position;
                item.pageIndex = page;
                item.readCount = position + 1;
                item.lastReadTime = System.currentTimeMillis();
                AppDatabase.getInstance().bookDao().insert(item);
            }
        });
    }

    @Override
    public void onChapterEnd() {
        if (chapters != null && chapterPos + 1 < chapters.size()) {
            openChapter(chapterPos + 1, 0);
        }
    }

    @Override
    public void onChapterStart() {
        if (chapterPos > 0) {
            openChapter(chapterPos - 1, -1);
        }
    }

    @Override
    public void onPageShown(int page, int pageCount) {
        String title = chapter == null ? "" : chapter.getChapterName();
        pageInfoView.setText(getString(R.string.read_page_info, title == null ? "" : title, page + 1, pageCount));
    }

    @Override
    public void onCenterTap() {
        menuView.setVisibility(menuView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
