package com.evveza.adreader.ui.main.bookshelf;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evveza.adreader.R;
import com.evveza.adreader.activity.EvveZaApplication;
import com.evveza.adreader.bean.book.BookInfo;
import com.evveza.adreader.bean.shelf.BookShelfRecommend;
import com.evveza.adreader.ui.main.TabPageFragment;
import com.evveza.common.YYUtils;

import core.reader.app.biz.event.SyncCloudyBookEvent;
import core.reader.app.biz.shelf.ShelfManager;
import core.reader.app.ui.list.BookshelfCallback;
import core.reader.app.util.JumpHelper;

/**
 * The bookshelf tab: lists the shelf's books. On its first showing it opens the built-in book it
 * was created with (the book the install channel names) while the host still has that book
 * pending; it opens books in the reader and tells the host when its edit menu closes.
 */
public class BookShelfFragment extends TabPageFragment {
    private static final String ARG_BOOK_NAME = "book_name";
    private static final String ARG_BOOK_ID = "book_id";
    private static final String ARG_CHAPTER_ID = "chapter_id";
    private static final String ARG_HISTORY_TAB = "history_tab";

    /** Set when the shelf content changed elsewhere; the shelf refreshes the next time it shows. */
    public static boolean refreshOnShow = false;

    private BookshelfCallback shelfCallback;
    private ShelfListener shelfListener;
    private boolean builtinChecked;

    /** What the shelf asks of the main page besides the book callbacks. */
    public interface ShelfListener {
        void setToolBarVisibility(int visibility);

        void showNewUserDialog(BookShelfRecommend._$6Bean.ListBeanXXXX item);

        void onLogin(String source);
    }

    /**
     * historyTab is the server switch for the reading-history tab beside the shelf (1 shows it).
     */
    public static BookShelfFragment newInstance(String bookName, String bookId, String chapterId, int historyTab) {
        BookShelfFragment fragment = new BookShelfFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BOOK_NAME, bookName);
        args.putString(ARG_BOOK_ID, bookId);
        args.putString(ARG_CHAPTER_ID, chapterId);
        args.putInt(ARG_HISTORY_TAB, historyTab);
        fragment.setArguments(args);
        return fragment;
    }

    public void setShelfCallback(BookshelfCallback shelfCallback) {
        this.shelfCallback = shelfCallback;
    }

    public void setShelfListener(ShelfListener shelfListener) {
        this.shelfListener = shelfListener;
    }

    @Override
    protected String getPageTitle() {
        return getString(R.string.tab_shelf);
    }

    /**
     * The state line: says the shelf is empty; with books it is blank, the books having lines of their own.
     */
    @Override
    protected String getPageText() {
        return ShelfManager.getInstance().getBooks().isEmpty() ? getString(R.string.shelf_empty) : "";
    }

    /**
     * Below the state line, the names of the shelf's books in shelf order, one a line; a tap opens the book.
     */
    @Override
    protected void bind() {
        super.bind();
        if (getView() == null) {
            return;
        }
        // The page's title and state line come first.
        ViewGroup lines = (ViewGroup) getView().findViewById(R.id.page_text).getParent();
        lines.removeViews(2, lines.getChildCount() - 2);
        int padding = getResources().getDimensionPixelSize(R.dimen.page_padding);
        for (BookInfo book : ShelfManager.getInstance().getBooks()) {
            TextView line = new TextView(requireContext());
            line.setText(book.getName());
            line.setTextColor(ContextCompat.getColor(requireContext(), R.color.page_title));
            line.setTextSize(16);
            line.setPadding(0, padding / 2, 0, padding / 2);
            line.setOnClickListener(v -> openBook(book.getSiteBookID(), "", false));
            lines.addView(line);
        }
    }

    @Override
    protected void onPageShown() {
        if (refreshOnShow) {
            refreshShelf();
        }
        openBuiltinBook();
        if (shelfCallback != null) {
            shelfCallback.onShelfShown();
        }
    }

    /**
     * Opens the built-in book at its chapter once, if the host still has it pending; it is not on the
     * shelf yet.
     */
    private void openBuiltinBook() {
        if (builtinChecked) {
            return;
        }
        builtinChecked = true;
        String bookId = argString(ARG_BOOK_ID);
        if (TextUtils.isEmpty(argString(ARG_BOOK_NAME)) || TextUtils.isEmpty(bookId)
                || TextUtils.isEmpty(argString(ARG_CHAPTER_ID))
                || shelfCallback == null || !shelfCallback.hasPendingBook()) {
            return;
        }
        JumpHelper.openBook(requireActivity(), true, YYUtils.str2Int(bookId),
                YYUtils.str2Int(argString(ARG_CHAPTER_ID)), "");
        shelfCallback.onBookOpened();
        shelfCallback.clearBuiltinBook();
    }

    /**
     * Opens the book in the reader where it was last read. isTmpBook: the book is not on the shelf
     * (read as a temporary book); trace names where the opening came from.
     */
    public void openBook(int bookId, String trace, boolean isTmpBook) {
        JumpHelper.openBook(requireActivity(), isTmpBook, bookId, 0, trace);
    }

    /**
     * Opens a recommended book straight in the reader (readDirect, as the recommendation asks). The
     * plain reader opens every book directly, so the last two flags change nothing yet.
     */
    public void openBookDirect(int bookId, String trace, boolean isTmpBook, boolean readDirect, boolean reserved) {
        JumpHelper.openBook(requireActivity(), isTmpBook, bookId, 0, trace);
    }

    /** Shows the shelf's current content again. */
    public void refreshShelf() {
        refreshOnShow = false;
        bind();
    }

    /** A page started from the main page returned; what it did may have changed the shelf. */
    public void refreshAfterResult() {
        refreshShelf();
    }

    /** Books synced from the cloud have been merged into the shelf. */
    public void onSyncCloudyBook(SyncCloudyBookEvent event) {
        refreshShelf();
    }

    /** Closes the edit menu and brings the bottom tabs back. */
    public void closeEditMenu() {
        EvveZaApplication.isEditMenuShow = false;
        if (shelfListener != null) {
            shelfListener.setToolBarVisibility(View.VISIBLE);
        }
        bind();
    }

    /**
     * Back key on the shelf: closes an open edit menu and returns true; false lets the host go on.
     */
    public boolean handleBackPressed() {
        if (EvveZaApplication.isEditMenuShow) {
            closeEditMenu();
            return true;
        }
        return false;
    }
}
