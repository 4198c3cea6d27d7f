package com.evveza.adreader.ui.main.bookstore.page.assemble;

import android.os.Bundle;
import android.text.TextUtils;

import com.evveza.adreader.R;
import com.evveza.adreader.ui.main.TabPageFragment;

/**
 * A book store collection page (evveza://bookStore/secSet<id>), as a main tab or as the store page's own
 * page (BookStorePageActivity): shows the collection's title and id.
 */
public class BookAssembleFragment extends TabPageFragment {
    private static final String ARG_ID = "id";
    private static final String ARG_TITLE = "title";

    private boolean mainTab;

    public static BookAssembleFragment newInstance(int id, String title) {
        BookAssembleFragment fragment = new BookAssembleFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ID, id);
        args.putString(ARG_TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    /** True when the page is a tab of the main page rather than a page of its own. */
    public void setMainTab(boolean mainTab) {
        this.mainTab = mainTab;
    }

    @Override
    protected String getPageTitle() {
        String title = argString(ARG_TITLE);
        return TextUtils.isEmpty(title) ? getString(R.string.tab_assemble) : title;
    }

    @Override
    protected String getPageText() {
        return getString(R.string.page_id, String.valueOf(requireArguments().getInt(ARG_ID)));
    }
}
