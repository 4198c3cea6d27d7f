package com.evveza.adreader.ui.main.rankList.newversion;

import android.os.Bundle;
import android.text.TextUtils;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.TabPageFragment;

import core.reader.app.ui.list.BookshelfCallback;

/**
 * The rank tab: shows the classify and rank selected (0 = the first). The tab title comes from the
 * server's tab config; without one it is the default rank title.
 */
public class BookRankListNewFragment extends TabPageFragment {
    private static final String ARG_FROM_BOOK_STORE = "from_book_store";
    private static final String ARG_CLASSIFY_ID = "classify_id";
    private static final String ARG_RANK_ID = "rank_id";
    private static final String ARG_NAV_TYPE = "nav_type";
    private static final String ARG_NAV_ID = "nav_id";
    private static final String ARG_TRACE = "trace";
    private static final String ARG_TAB_NAME = "tab_name";

    /** The rank tab was opened from the desktop shortcut; cleared when the page shows. */
    public static boolean fromShortcut = false;

    private BookshelfCallback shelfCallback;
    private boolean mainTab;
    private int classifyId;
    private int rankId;

    public static BookRankListNewFragment newInstance(boolean fromBookStore, int classifyId, int rankId, int navType,
            int navId, String trace, String tabName) {
        BookRankListNewFragment fragment = new BookRankListNewFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_FROM_BOOK_STORE, fromBookStore);
        args.putInt(ARG_CLASSIFY_ID, classifyId);
        args.putInt(ARG_RANK_ID, rankId);
        args.putInt(ARG_NAV_TYPE, navType);
        args.putInt(ARG_NAV_ID, navId);
        args.putString(ARG_TRACE, trace);
        args.putString(ARG_TAB_NAME, tabName);
        fragment.setArguments(args);
        fragment.classifyId = classifyId;
        fragment.rankId = rankId;
        return fragment;
    }

    /** True when the page is a tab of the main page rather than a page of its own. */
    public void setMainTab(boolean mainTab) {
        this.mainTab = mainTab;
    }

    public void setShelfCallback(BookshelfCallback shelfCallback) {
        this.shelfCallback = shelfCallback;
    }

    @Override
    protected void onPageShown() {
        if (fromShortcut) {
            // Opened from the shortcut: the page starts from its top.
            fromShortcut = false;
            scrollToTop();
        }
    }

    @Override
    protected String getPageTitle() {
        String tabName = argString(ARG_TAB_NAME);
        return TextUtils.isEmpty(tabName) ? getString(R.string.tab_rank) : tabName;
    }

    @Override
    protected String getPageText() {
        return getString(R.string.rank_selected, classifyId, rankId);
    }

    /** Switches the page to the rank of the classify. */
    public void selectRank(int classifyId, int rankId) {
        this.classifyId = classifyId;
        this.rankId = rankId;
        bind();
        scrollToTop();
    }
}
