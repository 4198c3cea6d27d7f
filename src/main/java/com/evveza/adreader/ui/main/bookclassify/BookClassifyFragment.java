package com.evveza.adreader.ui.main.bookclassify;

import android.os.Bundle;
import android.text.TextUtils;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.TabPageFragment;

import core.reader.app.ui.list.BookshelfCallback;

/**
 * The classify page (books by category), here as a main tab. Shows the classify it opened on; the
 * title comes from the tab config, else the default classify title.
 */
public class BookClassifyFragment extends TabPageFragment {
    private static final String ARG_CLASSIFY_ID = "classify_id";
    private static final String ARG_TRACE = "trace";
    private static final String ARG_SHOW_BACK = "show_back";
    private static final String ARG_TAB_NAME = "tab_name";

    private BookshelfCallback shelfCallback;

    /**
     * showBack: the page stands on its own with a back button (false as a main tab).
     */
    public static BookClassifyFragment newInstance(String classifyId, String trace, boolean showBack, String tabName) {
        BookClassifyFragment fragment = new BookClassifyFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CLASSIFY_ID, classifyId);
        args.putString(ARG_TRACE, trace);
        args.putBoolean(ARG_SHOW_BACK, showBack);
        args.putString(ARG_TAB_NAME, tabName);
        fragment.setArguments(args);
        return fragment;
    }

    public void setShelfCallback(BookshelfCallback shelfCallback) {
        this.shelfCallback = shelfCallback;
    }

    @Override
    protected String getPageTitle() {
        String tabName = argString(ARG_TAB_NAME);
        return TextUtils.isEmpty(tabName) ? getString(R.string.tab_classify) : tabName;
    }

    @Override
    protected String getPageText() {
        String classifyId = argString(ARG_CLASSIFY_ID);
        return TextUtils.isEmpty(classifyId) ? "" : getString(R.string.page_id, classifyId);
    }
}
